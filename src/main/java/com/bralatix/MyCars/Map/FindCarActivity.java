/*
 * Shows a Baidu map screen for one car, sends a find-car request on creation and lets the user
 * lock the car after confirming a dialog. onCreate reads the CarData from the intent or, on
 * recreation, from the saved bundle, and derives carId, carCode and locked from it. It then posts
 * the find request with a timestamp-based token, and FindCarCallback receives the reply. Tapping
 * the lock button either warns that the car is already locked or shows LockDialog, whose onCreate
 * fills confirmText and cancelText on the activity so the confirm and cancel listeners can be
 * attached after show(). lockCar posts the lock request answered by LockCarCallback, and the map
 * view follows the activity's resume, pause and destroy.
 */
package com.bralatix.MyCars.Map;

import com.bralatix.util.LoadingDialogUtil;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import java.util.HashMap;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.TokenEncoder;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

/**
 * 找车
 */
@RuntimePermissions
@SuppressWarnings("deprecation")
public class FindCarActivity extends CommonActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleText;
    private ImageButton backButton;
    BaiduMap baiduMap;
    private MapView mapView;
    private TextView confirmText, cancelText;
    Button lockButton;
    LockDialog lockDialog;
    RelativeLayout contentLayout;
    // 当前车辆数据
    CarData car;
    /**
     * Filled in onCreate from the car's getColor() value and sent in the lock request; while it is
     * null the lock button only shows the fetch-failure toast.
     */
    String carId = null;
    private String carCode = null;
    /**
     * Mirrors the car's owner flag, where "1" means locked; it picks the button text and the
     * isLock value sent by lockCar.
     */
    boolean locked = false;

    /**
     * Neither call's result is kept, so construction leaves every field at its default until
     * onCreate.
     */
    public FindCarActivity() {
        MyApplicationLike.getInstance().getCarDataArrayList();
        new CoordinateUtils();
    }

    // 发送锁车请求
    static void lockCar(FindCarActivity activity) {
        // Reads carId and locked from the given activity. The loading dialog shown here is hidden
        // in this method only when building the request throws.
        LoadingDialogUtil.showLoading(activity);
        HashMap<String, String> requestParams = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", activity.carId);
            // The request asks for the opposite of the current state: locked false sends isLock 1,
            // locked true sends 0.
            if (!activity.locked) {
                jsonObject.put("isLock", 1);
            } else {
                jsonObject.put("isLock", 0);
            }
            String tokenPrefix = AppConstants.token;
            new TimeUtil();
            // The token encodes the app token followed by the current timestamp, so it changes
            // with every request.
            requestParams.put("token", TokenEncoder.encode(tokenPrefix + "" + TimeUtil.getTimestamp()));
            requestParams.put("data", jsonObject.toString());
            jsonObject.toString();
            HttpUtil.postWithTag(activity, ApiUrls.lockCar, requestParams, new LockCarCallback(activity));
        } catch (Exception e) {
            LoadingDialogUtil.hideLoading();
            e.printStackTrace();
        }
    }

    // 创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findcar);

        // Location permission is requested as soon as the layout is set; a refusal ends in
        // onLocationPermissionDenied.
        FindCarPermissions.requestLocationPermission(this);

        backLayout = (LinearLayout) findViewById(R.id.toback);
        mapView = (MapView) findViewById(R.id.bmapView);
        MapView.setMapCustomEnable(false);
        titleText = (TextView) findViewById(R.id.titleTx);
        lockButton = (Button) findViewById(R.id.lock);
        backButton = (ImageButton) findViewById(R.id.backBtn);

        // 获取当前百度地图控制器（将代理变成全局变量）
        baiduMap = mapView.getMap();
        // 显示普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // At this point locked is still false, so the button first shows the lock-car text; the
        // call at the end of onCreate corrects it once the car has been read.
        updateLockButton();
        // 设置标题文字
        titleText.setText(this.getString(R.string.src_findcar));
        // 隐藏缩放控件
        mapView.showZoomControls(false);
        // 窗口内容
        contentLayout = (RelativeLayout) findViewById(R.id.ly);

        // 打开View时首先获取传值信息
        car = this.getIntent().getParcelableExtra(AppConstants.CAR_DATA);
        // On recreation the CarData saved by onSaveInstanceState replaces the intent extra.
        if (savedInstanceState != null) {
            car = savedInstanceState.getParcelable(AppConstants.CAR_DATA);
        }
        // 获取当前车辆id
        carId = car.getColor();
        // 获取当前车辆名称
        carCode = car.getCarName();
        // A CarData must come from one of the two sources above, since carId, carCode and locked
        // are all read from it. The owner value "1" marks the car as locked.
        locked = car.getOwner().equals("1");

        // 查询车辆位置
        new TimeUtil();

        // 设置接口参数
        HashMap<String, String> requestParams = new HashMap<String, String>();
        // 设置接口参数Data
        JSONObject jsonObject = new JSONObject();
        String dataToken;
        // If building the request throws, nothing is posted and the content layout is hidden
        // instead.
        try {// 有异常抛出
            // 填充接口参数Data
            jsonObject.put("", carCode);
            // 填充接口参数Token
            dataToken = TokenEncoder.encode(AppConstants.token + ""
                    + TimeUtil.getTimestamp());
            requestParams.put("token", dataToken);
            requestParams.put("data", jsonObject.toString());
            dataToken = jsonObject.toString();
            // 调用绑定型Http工具类
            HttpUtil.postWithTag(this, ApiUrls.FIND_CAR,
                    requestParams, new FindCarCallback(this));
        } catch (Exception e) {
            // 隐藏内容
            contentLayout.setVisibility(View.GONE);
            // 打印异常
            e.printStackTrace();
        }

        // 设置按钮监听
        backButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // Refreshes the button now that locked reflects the car.
        updateLockButton();
    }

    // 保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the car lets onCreate rebuild the screen from the bundle after the activity is
        // recreated.
        super.onSaveInstanceState(outState);
        // 保存CarData对象
        outState.putParcelable(AppConstants.CAR_DATA, car);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                FindCarActivity.this.finish();
                break;
            case R.id.toback:
                FindCarActivity.this.finish();
                break;
            case R.id.lock:
                // Rapid repeat taps are ignored. The button is disabled while the tap is handled
                // and enabled again at the end of this branch.
                if (!ToastUtil.isRapidClickOne()) {
                    lockButton.setClickable(false);
                    // Without a car id the lock cannot be sent, so only a failure toast is shown.
                    if (carId != null) {
                        if (locked) {
                            Toast.makeText(FindCarActivity.this, FindCarActivity.this.getString(R.string.src_carhaslock), Toast.LENGTH_LONG).show();
                        } else {
                            lockDialog = new LockDialog(FindCarActivity.this);
                            lockDialog.setCanceledOnTouchOutside(true);
                            lockDialog.show();
                            // show() runs LockDialog.onCreate, which assigns confirmText and
                            // cancelText, so the listeners below can only be attached after it.
                            // The dialog window is then stretched to the full screen width with
                            // content height.
                            int screenWidth = getWindowManager().getDefaultDisplay()
                                    .getWidth();
                            lockDialog.getWindow().setLayout(screenWidth,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);

                            // 确定监听类对象
                            FindCarConfirmListener listener = new FindCarConfirmListener(
                                    this);
                            // 确定按钮添加监听
                            confirmText.setOnClickListener(listener);
                            // 取消按钮添加监听
                            cancelText.setOnClickListener(new FindCarCancelListener(
                                    this));
                        }
                    } else {
                        Toast.makeText(FindCarActivity.this, FindCarActivity.this.getString(R.string.src_getcarinfofail), Toast.LENGTH_SHORT)
                                .show();
                    }
                    lockButton.setClickable(true);
                }
                break;
        }
    }

    /**
     * Private and called only from onCreate; it maps locked to the already-locked or lock-car
     * text.
     */
    private void updateLockButton() {
        // 判断车辆锁车状态，更新用户界面
        if (locked) {
            // 更新只有文字的锁车按钮
            lockButton.setText(this.getString(R.string.src_haslock));

        } else {
            lockButton.setText(this.getString(R.string.src_lockcar));
        }
    }

    @Override
    protected void onStop() {
        // 取消界面所有Http请求
        HttpUtil.cancelRequests(this);
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to FindCarPermissions, the same helper that made the location request
        // in onCreate.
        FindCarPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Only shows a toast when location permission is refused; the screen keeps running.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    final void onLocationPermissionDenied() {
        Toast.makeText(FindCarActivity.this, FindCarActivity.this.getString(R.string.permission_location_deny), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
    }

    // 确定锁车对话框
    public final class LockDialog extends AlertDialog {

        private TextView titleText;

        // 外部类引用
        private FindCarActivity activity;

        /**
         * Inner class so it can write confirmText and cancelText on the enclosing activity. The
         * context passed in only reaches the dialog constructor with the theme, and activity
         * always points at the enclosing instance.
         */
        public LockDialog(Context context) {
            super(context, R.style.Translucent_NoTitle);

            activity = FindCarActivity.this;
        }

        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The two text buttons are looked up after the layout is set and published to the
            // activity rather than kept in the dialog.
            setContentView(R.layout.myinformation_dialog);

            this.titleText = (TextView) findViewById(R.id.titleTv);
            // 外部类中已声明（注意外部类中是直接访问变量
            // ，内部类中需先指定外部类，如activity， 再访问属性）
            activity.confirmText = (TextView) findViewById(R.id.confirmTv);
            activity.cancelText = (TextView) findViewById(R.id.cancleTv);
            titleText.setText(activity.getString(R.string.src_lockcarremind));
        }
    }
}

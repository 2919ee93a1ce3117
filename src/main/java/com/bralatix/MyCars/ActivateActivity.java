/*
 * Runs the car activation screen: it shows the car's SN, gets the device's current location and,
 * for guest users, collects a phone number and password before sending an activation request. The
 * activateRequest object is filled in stages: the SN in onCreate, coordinates and address in the
 * location listener, guest phone and password in onClick, and the registration source just before
 * sending. On confirm, the request goes out over HTTP straight away when isServer is set or the
 * BLE link is already up; otherwise connectDevice only starts a connection. sendActivatePacket
 * then sends the activate command to the car over BLE, and handler messages report its outcome.
 * The static helpers take the activity as an argument and work on its fields, so they can run from
 * objects outside this class.
 */
package com.bralatix.MyCars;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.Activate.ActivateCarRequest;
import com.bralatix.JavaBean.Activate.ActivateCarResponse;
import com.bralatix.JavaBean.SnRequest;
import com.bralatix.MyCars.GoogleMap.CoordinateConverter2;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.ConfirmDialog;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.PasswordEncoder;
import com.bralatix.util.ToastUtil;

public class ActivateActivity extends CommonActivity2 implements OnClickListener {
    {
        // Runs as an instance initializer, so before onCreate; the converter is built with this
        // activity but no reference is kept, and the array is a local that goes out of scope at
        // the closing brace.
        new CoordinateConverter2(this);
        // 短信SDK错误描述
        int[] smsErrorDescriptions = {R.string.smssdk_error_desc_511, R.string.smssdk_error_desc_512, R.string.smssdk_error_desc_513,
                R.string.smssdk_error_desc_514, R.string.smssdk_error_desc_515, R.string.smssdk_error_desc_516,
                R.string.smssdk_error_desc_517, R.string.smssdk_error_desc_518, R.string.smssdk_error_desc_519,
                R.string.smssdk_error_desc_520, R.string.smssdk_error_desc_521, R.string.smssdk_error_desc_522,
                R.string.smssdk_error_desc_524, R.string.smssdk_error_desc_525};
    }

    // SN信息
    private TextView snTextView;
    // 车主地址信息
    TextView locationTextView;
    // 实时位置展示
    GoogleMap map;
    // 蓝牙管理者
    BleManager bluetoothManager;
    // SN请求
    private SnRequest snRequest;
    /**
     * Holds the activation payload; it is sent only by sendActivateRequest, so any field not yet
     * set by then goes out unset.
     */
    ActivateCarRequest activateRequest;
    // 车辆数据
    private CarData carData;
    /**
     * Raw SN bytes from the launching intent; sendActivatePacket reads indexes 0 to 7, so this
     * must hold at least eight bytes.
     */
    byte[] sn;
    // 蓝牙设备对象
    private BluetoothDevice device;
    // 确认按钮
    private Button confirmButton;
    // 返回按钮
    private ImageButton backButton;
    // loading
    RelativeLayout progressLayout;
    // 区号选择器
    private TextView areaCodeTextView;
    // 电话号码编辑框
    EditText phoneEditText;
    // 验证码输入框
    EditText verificationEditText;
    // 密码输入框
    private EditText passwordEditText;
    // 获取验证码
    TextView verificationButton;
    // 显示、隐藏密码按钮
    private ImageButton passwordImageButton;
    /**
     * Tracks which input type the password field has; it flips on every tap of
     * passwordImageButton.
     */
    private boolean passwordVisible = false;
    // 是否正在连接蓝牙
    Boolean connecting = false;
    // 游客的信息填写部分的布局
    LinearLayout visitorLayout;

    // 百度地图
    public LocationClient locationClient;
    /**
     * High-accuracy mode and the bd09ll coordinate type are applied to the Baidu client in
     * onCreate; bd09ll results are converted to GPS before being stored in the request.
     */
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coordType = "bd09ll";
    private ActivateLocationListener locationListener;

    /**
     * Full display width in pixels, used so the location-failure dialog spans the screen
     * horizontally.
     */
    int dialogWidth;
    /**
     * Set true both when an address arrives and when retries run out, so it only means the
     * location phase has ended, not that it succeeded.
     */
    boolean locationDone = false;
    private MyGsonQueue requestQueue = MyGsonQueue.getInstance();
    /**
     * Read from the intent in onCreate; when true, confirm sends the HTTP request without checking
     * or opening the Bluetooth link.
     */
    boolean isServer = false;
    /**
     * Decremented on every location callback, null ones included; the check is retryCount < 0, so
     * the eleventh callback without an address gives up (10 -> 9 ... 0 -> -1). With the 1000 ms
     * scan span, that is roughly eleven seconds if callbacks arrive on schedule.
     */
    private int retryCount = 10;
    // 区号
    private String countryCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_activate_activity);
        getString(R.string.smssdk_appkey);
        getString(R.string.smssdk_appsecret);

        // The map is needed only on the non-Baidu path, where its my-location updates replace the
        // Baidu client.
        map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

        // SN信息
        snTextView = (TextView) findViewById(R.id.snTextView);
        // 车主地址信息
        locationTextView = (TextView) findViewById(R.id.locationTextView);
        // 确认按钮
        confirmButton = (Button) findViewById(R.id.confirmButton);
        // 返回按钮
        backButton = (ImageButton) findViewById(R.id.backBtn);
        // 区号选择器
        areaCodeTextView = (TextView) findViewById(R.id.areaCodeTextView);
        // 电话号码编辑框
        phoneEditText = (EditText) findViewById(R.id.phoneEditText);
        // 验证码输入框
        verificationEditText = (EditText) findViewById(R.id.verificationEditText);
        // 获取验证码
        verificationButton = (TextView) findViewById(R.id.verificationButton);
        // 密码输入框
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        // 显示、隐藏密码按钮
        passwordImageButton = (ImageButton) findViewById(R.id.passwordImageButton);
        // 输入信息的布局
        visitorLayout = (LinearLayout) findViewById(R.id.visitorLinearLayout);

        // 判断状态是否是游客
        if (AppConstants.isGuest) {//如果是游客
            // Guests must enter a phone and password with the activation, so the input block is
            // shown only for them.
            visitorLayout.setVisibility(View.VISIBLE);
        } else {
            visitorLayout.setVisibility(View.GONE);
        }

        // 确认按钮设置监听事件
        confirmButton.setOnClickListener(this);
        // 返回图标设置监听事件
        backButton.setOnClickListener(this);
        // 获取验证码按钮设置监听事件
        verificationButton.setOnClickListener(this);
        // 选择器区号设置监听事件
        areaCodeTextView.setOnClickListener(this);
        // 显示、隐藏密码按钮设置监听事件
        passwordImageButton.setOnClickListener(this);

        new CoordinateUtils();
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        // Giving the overlay a click listener makes it clickable, so it absorbs taps meant for the
        // controls beneath it while it is visible.
        progressLayout.setOnClickListener(new NoOpClickListener());
        progressLayout.setVisibility(View.VISIBLE);
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);// 设置定位模式
        option.setCoorType(coordType);// 返回的定位结果是百度经纬度
        // A non-zero span makes the client deliver results repeatedly until stop() is called,
        // which the listener does once it has an address or runs out of retries.
        option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        locationClient.setLocOption(option);
        locationListener = new ActivateLocationListener();
        locationClient.registerLocationListener(locationListener);
        // Only a warning; location setup continues, and with location off the retry counter
        // eventually runs out.
        if (!CoordinateConverter2.isLocationEnabled(this)) {
            Toast.makeText(this, getString(R.string.pleaseopenlocation), Toast.LENGTH_LONG).show();
        }
        // Exactly one location source is started, chosen by the global flag.
        if (AppConstants.useBaiduLocation) {
            locationClient.start();
            locationClient.requestLocation();
        } else {
            map.setMyLocationEnabled(true);
            ActivateLocationCallback locationCallback = new ActivateLocationCallback(this);
            map.setOnMyLocationChangeListener(locationCallback);
        }
        // 重新初始化
        snRequest = new SnRequest();
        activateRequest = new ActivateCarRequest();
        // 蓝牙管理者
        bluetoothManager = BleManager.getInstance();
        // 当前蓝牙设备
        device = AppConstants.connectedDevice;
        // 从Intent获取
        carData = getIntent().getParcelableExtra("carData");
        // carData must be present in the intent; if it is missing, the next line throws a
        // NullPointerException. Its car name serves as the SN string for both request objects.
        sn = getIntent().getByteArrayExtra("sn");
        snRequest.setSn(carData.getCarName());
        // 设置文本框的SN
        snTextView.setText(carData.getCarName());
        // 创建激活所需request对象
        activateRequest.setSn(carData.getCarName());
        dialogWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Created once and reused by both location-failure paths; it must exist before any
        // location callback can arrive.
        dialog = new ConfirmDialog(this);
        isServer = getIntent().getBooleanExtra("isServer", false);
    }

    /**
     * Re-reads the global guest flag so the input block matches it when the user comes back to
     * this screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (AppConstants.isGuest) {// 如果是游客状态
            // 输入信息的布局设置显示
            visitorLayout.setVisibility(View.VISIBLE);
        } else {
            visitorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location delivery so the listener no longer touches views or the dialog after
        // destruction.
        locationClient.stop();
        // Drops requests still queued, so no response handling runs against a destroyed activity.
        requestQueue.cancelAllRequest();
    }

    @Override
    public void onClick(View v) {
        /* 返回按钮 */
        if (v == backButton) {
            this.finish();
        } else if (v == areaCodeTextView) {
            Intent intent = new Intent(this, SelectCountryActivity.class);
            // 777 is the request code that onActivityResult checks for.
            startActivityForResult(intent, 777);
        } else if (v == verificationButton) {
            // Trimming makes an all-space entry count as empty.
            if ("".equals(phoneEditText.getText().toString().trim())) {
                // 电话号码为空提示信息
                Toast.makeText(this, getString(R.string.src_phonenull), Toast.LENGTH_SHORT).show();
            } else {
                // 非快速点击时
                if (!ToastUtil.isRapidClickOne()) {
                    // 点击之后的按钮图标
                    verificationButton.setBackgroundResource(R.drawable.verification_unpress_btn);
                    // 点击之后点击事件失效
                    verificationButton.setOnClickListener(null);
                }
            }

        } else if (v == passwordImageButton) {
            /* 显示、隐藏密码 */
            if (!passwordVisible) {
                // 密码可见
                passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Changing the input type can move the caret; putting the selection at the text
                // length keeps it after the last character.
                Editable etable = passwordEditText.getText();
                Selection.setSelection(etable, etable.length());
                // 发生了变化之后显示眼睛是睁开状态
                passwordImageButton.setImageResource(R.drawable.mycar_activate_password_show);
            } else {
                // 密码不可见
                passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etable = passwordEditText.getText();
                Selection.setSelection(etable, etable.length());
                // 发生了变化之后显示眼睛是闭着状态
                passwordImageButton.setImageResource(R.drawable.mycar_activate_password_gone);
            }
            // 切换显示状态
            passwordVisible = passwordVisible ? false : true;
        } else if (v == confirmButton) {// 确认按钮
            // Guards against double taps, which would otherwise send duplicate requests or start
            // duplicate connections.
            if (!ToastUtil.isRapidClickOne()) {
                if (AppConstants.isGuest) {// 如果是游客
                /* 验证用户输入 */
                    String phone = phoneEditText.getText().toString();
                    String verificationCode = verificationEditText.getText().toString();
                    String password = passwordEditText.getText().toString();
                    // 只要有一项是空的就会进行提示
                    if ("".equals(phone) || "".equals(password)) {
                        Toast.makeText(this, getString(R.string.src_allnull), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    boolean checkSuccess = true;
                    String checkNewPassw = passwordEditText.getText().toString();
                    // 储存密码变量过滤的条件
                    Boolean isTrue;
                    // 对应的提示框的提示语
                    int ischeck;
                    // 1、空值判断
                    isTrue = LoadingDialog.isNotEmpty(checkNewPassw);
                    // The message ID is set before the test, so the same variable holds the text
                    // for whichever check fails first.
                    ischeck = R.string.src_pwnull;// 密码不能为空
                    if (!isTrue) {
                        Toast.makeText(this, getString(ischeck), Toast.LENGTH_LONG).show();
                        checkSuccess = false;
                    } else {
                        // 2、格式判断
                        isTrue = LoadingDialog.isPasswordFormatValid(checkNewPassw);
                        ischeck = R.string.src_pwmakeupwith;
                        if (!isTrue) {
                            Toast.makeText(this, getString(ischeck), Toast.LENGTH_SHORT).show();
                            checkSuccess = false;
                        } else {
                            // 3、其它规则判断
                            isTrue = LoadingDialog.isPasswordFormatValid(checkNewPassw);
                            if (!isTrue) {
                                ToastUtil.showPasswordToast(this);
                                checkSuccess = false;
                            }
                        }
                    }

                    // Any failed check stops here, before anything is written into
                    // activateRequest.
                    if (!checkSuccess) {
                        return;
                    }

                    // The phone is the area-code text, a space, then the number; after picking
                    // country code 86 and typing 5551234, this gives "+86 5551234".
                    activateRequest.setPhone(areaCodeTextView.getText().toString().trim() + " " + phoneEditText.getText().toString().trim());
                    // 设置密码
                    String hashedPassword = PasswordEncoder.encode(PasswordEncoder
                            .encode(password));
                    activateRequest.setPassword(hashedPassword);
                    // 创建弹窗
                    LoadingDialogUtil.showLoading(ActivateActivity.this);
                    // 判断是否已连接蓝牙
                    if (isServer) {
                        sendActivateRequest();
                    } else {
                        // When not connected, nothing is sent on this path; connectDevice only
                        // starts the connection and its helper runnables.
                        if (!bluetoothManager.isConnected()) {
                            connectDevice();
                        } else {
                            sendActivateRequest();
                        }
                    }
                } else {// 如果不是游客
                    // Non-guests skip all input checks and use the same send-or-connect branching
                    // as guests.
                    LoadingDialogUtil.showLoading(ActivateActivity.this);
                    // 判断是否已连接蓝牙
                    if (isServer) {
                        sendActivateRequest();
                    } else {
                        if (!bluetoothManager.isConnected()) {
                            connectDevice();
                        } else {
                            sendActivateRequest();
                        }
                    }
                }
            }
        }
    }

    // 设置区号的返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker closes without a result, and the area code then stays
        // unchanged.
        if(requestCode==777 && data!=null){// 如果是设置区号返回

            // 把区号存进countryCode
            Bundle bundle = data.getExtras();
            // The picker returns the code without a plus sign, which is added only for display.
            countryCode = bundle.getString("ccode");

            // 把选中把区号设置到区号显示中
            areaCodeTextView.setText("+" + countryCode);

        }
    }

    // 连接蓝牙设备
    private void connectDevice() {
        // 将当前要连接的设备更新
        AppConstants.connectedDevice = device;
        // 改变连接状态为尝试连接中
        connecting = true;
        // Sets the global device and the connecting flag before connect() so helper runnables
        // started right after see a consistent state.
        bluetoothManager.connect(device);
        new Thread(new ActivateWaitRunnable(this)).start();
        // Posts a reset 20000 ms later on the calling thread's looper (the main thread when
        // reached from onClick), whether or not the connection has succeeded by then.
        new android.os.Handler().postDelayed(new ActivateResetRunnable(this), 20000);
    }

    /* 发送激活请求 */
    final void sendActivateRequest() {
        // The registration source is written on every send, so resends carry it too.
        activateRequest.setRegisterFrom("2");
        GsonRequest<ActivateCarResponse> request = new GsonRequest<ActivateCarResponse>(this,
                ApiUrls.activateCar, activateRequest, ActivateCarResponse.class,
                new ActivateResponseListener(this), new ActivateErrorListener(this));
        requestQueue.addRequest(request);
    }

    /** The server accepted the activation: the car gets the activate command (off the main thread). */
    final void initDrive() {
        // sendActivatePacket blocks while it waits for up to five replies, so it runs off the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                sendActivatePacket(ActivateActivity.this);
            }
        }.start();
    }

    // 标记定位已完成
    static boolean markLocationDone(ActivateActivity activity) {
        // Always returns true, so callers can use it inline as a value.
        activity.locationDone = true;
        return true;
    }

    // 显示定位失败弹窗
    static void showLocationFailedDialog(ActivateActivity activity) {
        // The title comes from activity.message, which must be set before this is called; the
        // location listener sets it before showing its own copy of this dialog.
        activity.dialog.show();
        activity.dialog.titleView.setText(activity.message);
        activity.dialog.getWindow().setLayout(activity.dialogWidth, LayoutParams.WRAP_CONTENT);
        activity.dialog.confirmView.setOnClickListener(new ActivateDismissListener(activity));
    }

    // 检查蓝牙连接失败的原因并提示
    static void checkConnectionState(ActivateActivity activity) {
        // Checks run in a fixed order: readable, then writable, then connected. Each failure
        // closes the link, but only a writable failure also finishes the activity.
        if (!activity.bluetoothManager.isReadable()) {
            activity.bluetoothManager.disconnect();
            activity.bluetoothManager.close();
            Toast.makeText(activity, R.string.bluetooth_receive_service_fail, Toast.LENGTH_LONG).show();
        } else if (!activity.bluetoothManager.isWritable()) {
            activity.bluetoothManager.disconnect();
            activity.bluetoothManager.close();
            Toast.makeText(activity, R.string.bluetooth_receive_service_error, Toast.LENGTH_LONG).show();
            activity.finish();
        } else if (!activity.bluetoothManager.isConnected()) {
            activity.bluetoothManager.disconnect();
            activity.bluetoothManager.close();
            Toast.makeText(activity, R.string.bluetooth_connect_fail, Toast.LENGTH_SHORT).show();
        }
    }

    // 通过蓝牙发送激活指令，最多尝试5次
    static void sendActivatePacket(final ActivateActivity activity) {
        // This method runs on a background thread, so the loading dialog must be posted to the UI
        // thread.
        activity.runOnUiThread(() -> LoadingDialogUtil.showLoading(activity));
        BlePacket packet = new BlePacket();
        packet.type = 8;
        packet.command = AppConstants.activateCommand;
        packet.mode = 5;
        packet.state = AppConstants.PacketTarget.main;
        // The packet header carries the first eight SN bytes; an SN shorter than eight bytes
        // throws ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < 8; i++) {
            packet.header[i] = activity.sn[i];
        }
        // One response slot is reserved and reused for every attempt below.
        int requestId = activity.bluetoothManager.addResponseSlot();
        boolean responded = false;
        for (int attempt = 0; attempt < 5; attempt++) {
            BlePacket response = activity.bluetoothManager.awaitReply(requestId, packet, 1000);
            // A null reply counts as no answer, and the loop tries again.
            if (response == null) {
                continue;
            }
            responded = true;
            // A first header byte of 1 means the car accepted: the link is closed, the global
            // activated flag is set and the screen closes. Any other value sends message 8. In
            // both cases the loop stops at the first non-null reply.
            if (response.header[0] == 1) {
                activity.bluetoothManager.disconnect();
                activity.bluetoothManager.close();
                AppConstants.carActivated = true;
                activity.finish();
            } else {
                activity.handler.sendEmptyMessage(8);
            }
            break;
        }
        // Loading is hidden on every path; message 7 goes out only when all five attempts got no
        // reply.
        LoadingDialogUtil.hideLoading();
        if (!responded) {
            activity.handler.sendEmptyMessage(7);
        }
    }

    Geocoder geocoder = null;

    /**
     * Sent with the address string as the message object once a located address is known.
     */
    private static final int H_GETLOCATION_DONE = 3;// 获取位置成功
    // 消息传递
    Handler handler = new ActivateHandler(ActivateActivity.this);
    ConfirmDialog dialog;
    /**
     * Text for the location-failure dialog; showLocationFailedDialog reads it, so it must be set
     * first.
     */
    String message;

    public final class ActivateLocationListener implements BDLocationListener {
        private ActivateActivity activity = ActivateActivity.this;

        @Override
        public final void onReceiveLocation(BDLocation location) {
            // Counting before the null check means empty callbacks also use up retries.
            retryCount--;
            if (retryCount < 0) {

                // Give-up path: marks the location phase over, sends message 5, stops updates and
                // shows the failure dialog whose confirm button uses ActivateDismissListener.
                locationDone = true;
                handler.sendEmptyMessage(5);
                locationClient.stop();
                message = getString(R.string.mycar_activate_location_faile);
                dialog.show();
                dialog.titleView.setText(message);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
                dialog.confirmView.setOnClickListener(new ActivateDismissListener(activity));

                return;
            }

            if (location == null)
                return;
            // 获取当前位置经纬度
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // 生成LatlngPoint实例
            com.baidu.mapapi.model.LatLng mPoint = new com.baidu.mapapi.model.LatLng(latitude,
                    longitude);
            // 坐标转换
            LatLng currentPoint = CoordinateUtils.toGpsCoordinate(mPoint);

            // Only a callback with an address finishes the lookup; results without one leave the
            // client running for another try.
            if (location.getAddrStr() != null) {
                String addr = "";
                addr += location.getAddrStr();

                activateRequest.setActiveLatitude(currentPoint.latitude);
                activateRequest.setActiveLongitude(currentPoint.longitude);
                activateRequest.setActiveAddress(addr);
                // The address is sent as message 3, then message 5 follows, and updates stop so no
                // later callback overwrites the request's location.
                handler.obtainMessage(H_GETLOCATION_DONE, addr).sendToTarget();
                locationDone = true;
                handler.sendEmptyMessage(5);
                locationClient.stop();
            }
        }
    }
}

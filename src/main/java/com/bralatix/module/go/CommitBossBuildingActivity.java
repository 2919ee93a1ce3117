/*
 * Lets the user pick a location for a boss building on a Baidu map and submit it with its region
 * and street address. onCreate sets up the map and a GeoCoder whose results come back to this
 * activity. It also starts a LocationClient that reports a fix every 1000 ms. Only the first fix
 * is acted on: it centers the map, stores latLng and starts a reverse geocode whose address fills
 * the detail field. The submit click needs latLng, province, city and area to be set, then posts
 * them as JSON with the position converted to GPS coordinates.
 */
package com.bralatix.module.go;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import java.util.HashMap;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:申报老板楼的Activity
 */
public class CommitBossBuildingActivity extends AppCompatActivity implements OnGetGeoCoderResultListener {
    @BindView(R.id.activity_commit_boss_building)
    AutoLinearLayout mActivityCommitBossBuilding;
    @BindView(R.id.tv_game_commit_title)
    TextView mTvGameCommitTitle;
    @BindView(R.id.map_game_commit)
    MapView mMapGameCommit;
    @BindView(R.id.et_game_commit_detail_address)
    EditText mEtGameCommitDetailAddress;
    @BindView(R.id.tv_game_commit_select_place)
    TextView mTvGameCommitSelectPlace;
    @BindView(R.id.ll_game_commit_select_place)
    LinearLayout mLlGameCommitSelectPlace;
    @BindView(R.id.bt_game_commit)
    Button mBtGameCommit;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.iv_game_commit_back)
    ImageView mIvGameCommitBack;

    public BaiduMap baiduMap;          //百度地图实例
    private LocationClient locationClient;   //定位客户端
    private LocationReceiver locationListener;   //定位信息的监听器
    private boolean autoLocate = true;       //自动定位的标识，收到第一次定位后设置为false
    /**
     * Handed to the city picker popup; the handler is built with this activity as its argument.
     */
    private Handler handler = new CommitBossBuildingHandler(this);
    private String countryCode;
    /**
     * Region parts of the submission, only read in this class. Province, city and area must be
     * non-null before submit. They are package-visible, so other classes in the package can assign
     * them.
     */
    String province, city, area, street, town, county;
    GeoCoder geoCoder;
    /**
     * Chosen point in bd09ll map coordinates, first set by the initial location fix. It is
     * converted to GPS coordinates only when the submit request is built.
     */
    public LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_boss_building);
        ButterKnife.bind(this);
        ViewHelper.applyPressDim(mBtGameCommit);
        ViewHelper.applyPressDim(mLlGameCommitSelectPlace);

        //初始化地图控件
        baiduMap = mMapGameCommit.getMap();
        mMapGameCommit.showScaleControl(false);
        mMapGameCommit.showZoomControls(false);
        MapView.setMapCustomEnable(false);
        baiduMap.setBuildingsEnabled(false);
        baiduMap.setMyLocationEnabled(true);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        UiSettings settings = baiduMap.getUiSettings();
        settings.setCompassEnabled(true);
        // Normal mode with direction shown and the default marker. The accuracy circle gets a
        // translucent fill at alpha 0x33 and a fully transparent stroke.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true, null, Color.argb(0x33, 0x43, 0xB7, 0xED), Color.argb(0x00, 0x00, 0x00, 0x00));
        baiduMap.setMyLocationConfigeration(config);

        //定位客户端设置
        locationClient = new LocationClient(this);
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll makes fixes arrive in the map's own coordinate system, so they can be stored as
        // latLng without conversion.
        option.setCoorType("bd09ll");
        // Requests a fix every 1000 ms until onDestroy stops the client.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();

        new CoordinateUtils();

        // The listener is given this activity and is told of map camera changes.
        baiduMap.setOnMapStatusChangeListener(new CommitBossBuildingMapStatusListener(this));
    }

    /**
     * 定位监听的实现
     */
    final class LocationReceiver implements BDLocationListener {
        private CommitBossBuildingActivity activity = CommitBossBuildingActivity.this;
        @Override
        public final void onReceiveLocation(BDLocation location) {
            if (location != null && activity.mMapGameCommit != null){
                if (activity.autoLocate){    //如果是自动定位则将地图缩放到坐标
                    // Cleared first, so every later fix falls through and only the first one moves
                    // the map. For example, a fix at 39.9, 116.4 sets latLng, starts a reverse
                    // geocode for that point and animates the map to zoom 14 around it.
                    activity.autoLocate = false;
                    MapStatus.Builder builder = new MapStatus.Builder();  //地图状态设置构造器
                    LatLng chaYangLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    latLng = chaYangLatLng;
                    activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(chaYangLatLng));
                    builder.target(chaYangLatLng).zoom(14.0f);   //设置中心点
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
        }
    }

    @OnClick({R.id.ll_game_commit_select_place, R.id.bt_game_commit,
            R.id.iv_game_commit_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_commit_back:
                // Closing through the back icon returns RESULT_OK, the same as the hardware back
                // key in onKeyDown.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_game_commit_select_place:
                // Each time the picker opens, country is reset to code 86 and the label to China.
                // This is the only place countryCode is assigned.
                countryCode = "86";
                mTvGameCommitSelectPlace.setText(getString(R.string.src_china));
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Dims the whole window to half opacity behind the popup.
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                CityPickerPopup cityPickerPopup = new CityPickerPopup(this, handler, 0);
                cityPickerPopup.setAnimationStyle(R.style.style_date_anim);
                cityPickerPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                cityPickerPopup.setOnDismissListener(new CommitBossBuildingDismissListener(this));
                break;
            case R.id.bt_game_commit:
                // All four values must be set; otherwise only a toast is shown and nothing is
                // sent. countryCode and the typed address are not checked.
                if (latLng != null && city != null && area != null && province != null){
                    HashMap<String, String> params = new HashMap<String, String>();
                    JSONObject jsonObject = new JSONObject();
                    // The progress overlay is shown before the request is built. The callback is
                    // constructed with this activity passed twice.
                    mProgressLayout.setVisibility(View.VISIBLE);
                    try {
                        jsonObject.put("country", countryCode);
                        jsonObject.put("province", province);
                        jsonObject.put("city", city);
                        jsonObject.put("area", area);
                        jsonObject.put("address", mEtGameCommitDetailAddress.getText().toString());
                        // latLng is in bd09ll; the server receives it converted to GPS
                        // coordinates, as numeric latitude and longitude.
                        LatLng gpsLatLng = CoordinateUtils.toGpsCoordinate(latLng);
                        jsonObject.put("latitude", gpsLatLng.latitude);
                        jsonObject.put("longitude", gpsLatLng.longitude);
                        // The whole JSON object travels as a string under the single form field
                        // data.
                        params.put("data", jsonObject.toString());
                        HttpUtil.postWithToken(ApiUrls.COMMIT_BOSS_BUILDING, params, new CommitBossBuildingCallback(this, this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(this, R.string.game_put_data);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns RESULT_OK and finishes, and the event still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapGameCommit.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the map view and the geocoder, and stops the location client, which would
        // otherwise keep reporting fixes every 1000 ms.
        super.onDestroy();
        mMapGameCommit.onDestroy();
        geoCoder.destroy();
        locationClient.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapGameCommit.onResume();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult res) {
        // Hides the progress overlay whatever the outcome; on failure it only shows a toast.
        mProgressLayout.setVisibility(View.GONE);
        if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有找到相应的位置信息
            Toast.makeText(this, getString(R.string.can_not_find), Toast.LENGTH_LONG).show();
            return;
        }
        LatLng defaultLatLng = res.getLocation();
        MapStatus.Builder builder = new MapStatus.Builder();  //地图状态设置构造器

        // On success the map moves to the found point at zoom 14, and a reverse geocode follows.
        // The detail field then ends up with the address for that point; latLng itself is not
        // changed here.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(defaultLatLng));
        builder.target(defaultLatLng).zoom(14.0f);   //设置中心点
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
        mProgressLayout.setVisibility(View.GONE);
        if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有找到相应的位置信息
            Toast.makeText(this, getString(R.string.can_not_find), Toast.LENGTH_LONG).show();
            return;
        }
        // Overwrites whatever the user typed in the detail field with the address returned for the
        // point.
        mEtGameCommitDetailAddress.setText(res.getAddress());
    }
}

/*
 * Runs the route-recording screen. It starts and binds RoadRecordService, shows the live position
 * on a Baidu map, and shows elapsed time, distance and average speed while a ride is being
 * recorded. The static helpers take the activity as an argument and work directly on its
 * package-visible fields. toggleRecord starts or stops recording through the service, drawRoute
 * redraws the line and the totals from a list of points, and saveRoute reads the service's fixes,
 * stores a RouteInfo through routeDao and opens the route list. restoreRecordState rebuilds
 * routePoints from the service when a recording is under way and posts numbered messages to
 * uiHandler.
 */
package com.bralatix.Recordroute;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mobstat.StatService;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.ble.R;
import com.bralatix.ble.RoadLocationListener;
import com.bralatix.ble.RouteService;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.GameDataPreferences;

import com.bralatix.util.ByteUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * “路书”主界面
 */
@RuntimePermissions
public class RecordActivity extends CommonActivity implements OnGetGeoCoderResultListener {


    /**
     * 开始/结束记录按钮
     */
    Button startButton;
    /**
     * 计时
     */
    Chronometer chronometer;
    /**
     * 路书服务
     */
    RouteService recordService;
    /**
     * 地图上面显示自己的位置
     */
    MyLocationData locationData;
    /**
     * 路书时间的格式
     */
    SimpleDateFormat timeFormat;

    /**
     * 视图
     */
    public PopupWindow routePopup;
    private LinearLayout backLayout;
    /**
     * The map view's lifecycle methods are forwarded from onResume, onPause and onDestroy.
     */
    private MapView mapView;
    /**
     * 速度
     */
    TextView speedView;
    /**
     * 距离
     */
    TextView distanceView;
    /**
     * 百度的地图
     */
    BaiduMap baiduMap;
    /**
     * MyLocationMode
     */
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * 路书数据库
     */
    private RouteInfoStore routeDao;
    private ImageButton addRouteButton;
    /**
     * 视图
     */
    View popupView;
    /**
     * popupList, popupAdapter and popupItems back the dropdown. popupItems is filled in onCreate
     * with two entries, and the list and adapter are created on the first showRoutePopup call and
     * reused after that.
     */
    ListView popupList;
    RouteSelectAdapter popupAdapter;
    ArrayList<String> popupItems;

    /**
     * 记录列表
     */
    List<LatLng> routePoints = new ArrayList<LatLng>();
    /**
     * 定位指示器
     */
    boolean followLocation = true;

    /**
     * 反地理编码
     */
    private GeoCoder geoCoder = null;

    /**
     * RoadLocationListener
     */
    public RoadLocationListener serviceCallback = new RecordLocationListener(this);

    /**
     * ServiceConnection
     */
    private ServiceConnection serviceConnection = new RecordServiceConnection(this);

    /**
     * Handler
     */
    Handler uiHandler = new RecordHandler(this);

    /**
     * 显示“我的路书/推荐路书”弹出菜单
     */
    static void showRoutePopup(RecordActivity activity, View view) {
        // The popup is built only on the first call. Later calls reuse it and only refresh the
        // adapter, so changes to popupItems appear through notifyDataSetChanged.
        if (activity.routePopup == null) {
            activity.popupView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                    .inflate(R.layout.pop_group_list, null);
            activity.popupView.setBackgroundResource(R.drawable.more_pop);
            activity.popupList = (ListView) activity.popupView.findViewById(R.id.listV);
            ColorDrawable divider = (ColorDrawable) activity.getResources().getDrawable(R.color.line_color);
            activity.popupList.setDivider(divider);
            activity.popupList.setDividerHeight(DisplayUtil.dpToPx(1.0F));
            activity.popupAdapter = new RouteSelectAdapter(activity, activity.popupItems);
            activity.popupList.setAdapter(activity.popupAdapter);
            TextView measureView = new TextView(activity);
            measureView.setTextSize(17.0F);
            int textWidth = (int) DisplayUtil.measureTextWidth(measureView, activity.getString(R.string.record_my_route));
            // The width is the text width of the record_my_route string at 17sp plus 70dp. The -2
            // is ViewGroup.LayoutParams.WRAP_CONTENT for the height, and true makes the window
            // focusable.
            activity.routePopup = new PopupWindow(activity.popupView, textWidth + DisplayUtil.dpToPx(70.0F), -2, true);
        }
        activity.popupAdapter.notifyDataSetChanged();
        activity.routePopup.setFocusable(true);
        activity.routePopup.setOutsideTouchable(true);
        activity.routePopup.setOnDismissListener(new PopupDismissListener());
        // PopupWindow needs a background drawable before outside touches and the back key will
        // dismiss it on older Android versions, so an empty BitmapDrawable is set.
        activity.routePopup.setBackgroundDrawable(new BitmapDrawable());
        activity.getSystemService("window");
        // Centres the popup under the anchor. With an anchor 200 px wide and a popup 300 px wide,
        // offsetX is 100 - 150 = -50.
        int offsetX = view.getWidth() / 2 - activity.routePopup.getWidth() / 2;
        activity.routePopup.showAsDropDown(view, offsetX, 0);
        // The item listener is attached again on every call, replacing the previous one.
        activity.popupList.setOnItemClickListener(new PopupItemClickListener(activity));
    }

    /**
     * 停止地图跟随定位
     */
    static boolean stopFollowLocation(RecordActivity activity) {
        // Only clears followLocation, and the return value is always false.
        activity.followLocation = false;
        return false;
    }

    /**
     * 开始或结束记录路书
     */
    static void toggleRecord(RecordActivity activity) {
        // Nothing happens until the service is bound and a location fix has been stored in
        // locationData.
        if (activity.recordService != null) {
            MyLocationData locationData = activity.locationData;
            try {
                if (locationData != null) {
                    // Any state other than STATE_RECORDING starts a new recording. The map, speed
                    // and distance are reset first so the new ride starts blank.
                    if (activity.recordService.getRecordState() != RoadRecordService.STATE_RECORDING) {
                        activity.baiduMap.clear();
                        activity.speedView.setText("0");
                        activity.distanceView.setText("0");
                        activity.followLocation = true;
                        // A RemoteException from startRecord is caught here on its own, so the
                        // chronometer and button below still change.
                        try {
                            activity.recordService.startRecord();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // Resetting the chronometer base to now marks the ride start. saveRoute
                        // and drawRoute later measure elapsed time and the start date from this
                        // base.
                        activity.chronometer.setBase(SystemClock.elapsedRealtime());
                        activity.chronometer.start();
                        activity.startButton.setText(R.string.record_end);
                        activity.startButton.setBackgroundResource(R.drawable.circle_background_appcolor);
                    } else {
                        activity.followLocation = true;
                        activity.recordService.stopRecord();
                        // After stopRecord, messages 5 and 6 are posted to uiHandler in that
                        // order.
                        activity.uiHandler.sendEmptyMessage(5);
                        activity.uiHandler.sendEmptyMessage(6);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_record);

        LocationPermissionHelper.requestLocationPermission(this);

        /**
         * 1. 计时设置
         */
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        // Elapsed milliseconds formatted in UTC read as a plain duration with no zone offset, e.g.
        // 3,725,000 ms gives 01:02:05.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        /**
         * 2.1 list
         */
        popupItems = new ArrayList<String>();
        // The popup shows exactly these two entries, in this order.
        popupItems.add(getString(R.string.record_my_route));
        popupItems.add(getString(R.string.route_recommend));

        /**
         * 2.2 data base
         */
        routeDao = new RouteInfoStore(this, "route" + AppConstants.currentUser.getUserId());

        /**
         * 3.1 title part
         */
        backLayout = findView(R.id.toback);
        startButton = findView(R.id.start);


        /**
         * 3.2 speed part
         */
        findView(R.id.speed_unit);
		speedView = findView(R.id.speed);

        /**
         * distance
         */
        findView(R.id.distance_unit);
        distanceView = findView(R.id.distance);

        /**
         * 3.3 time view
         */
        chronometer = findView(R.id.time);
        // The base is set to now so the display starts at zero. toggleRecord resets it again when
        // recording starts.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setOnChronometerTickListener(new RecordActivityTickListener(this));

        /**
         * 4 map view
         */
        mapView = findView(R.id.bmapView);
        MapView.setMapCustomEnable(false);
        baiduMap = mapView.getMap();

        // Rotation gestures are turned on and overlook (tilt) gestures are turned off.
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(false);

        try{
            // Starts the map at zoom level 15.
            MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(15);
            baiduMap.animateMapStatus(zoomUpdate);
        }catch(NumberFormatException e){}

        new CoordinateUtils();
        mapView.showZoomControls(false);
        // Enables the my-location layer. The configuration below uses NORMAL mode with a direction
        // arrow and no custom icon.
        baiduMap.setMyLocationEnabled(true);

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                locationMode, true, null));

        // 5 Start service
        if(null == recordService){
            // startService keeps the recording service running on its own, and bindService
            // connects serviceConnection to it. onDestroy undoes both.
            Intent intent = new Intent(this, RoadRecordService.class);
            startService(intent);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }

        addRouteButton = findView(R.id.addroute);

        backLayout.setOnClickListener(new FinishClickListener(this)); //返回
        startButton.setOnClickListener(new RecordBackClickListener(this));
        addRouteButton.setOnClickListener(new RecordButtonClickListener(this));

        //反地理编码
        geoCoder = GeoCoder.newInstance();
        // The activity receives geocoding results itself through the OnGetGeoCoderResultListener
        // methods below.
        geoCoder.setOnGetGeoCodeResultListener(this);
    }


    /**
     * 保存路书
     *
     * @throws RemoteException
     */
    public final void saveRoute() throws RemoteException{

        RouteInfo routeInfo = new RouteInfo();

        // Reads every stored fix from the service over IPC. As declared, any RemoteException
        // propagates to the caller.
        List<LocationEntity > getlist = recordService.getRoutes();
        List<LatLng> latLng = new ArrayList<LatLng>();
        int i = 0;
        for(LocationEntity e : getlist){
            // Indexing with i++ appends each point in the same order as the service's list.
            latLng.add(i++, new LatLng(e.getLatitude(), e.getLongitude()));
        }

        // gps is the encoded form of the same fixes, and it is stored with the route.
        String gps =  ByteUtils.encodeLocations(getlist);
        // The distance is in whole metres, already truncated by calculateDistance.
        double distance = calculateDistance(latLng);
        long rideTime = SystemClock.elapsedRealtime() - chronometer.getBase();

        //平均速度
        String mAverageSpeed = new DecimalFormat("#.##").format(distance * 3600 / rideTime);
        // The average is shown even when the route is then rejected as too short, and the
        // routeInfo filled so far is then discarded.
        speedView.setText(mAverageSpeed);

        routeInfo.setAverageSpeed(mAverageSpeed);
        routeInfo.setRouteLength(distance); //路程长度

        // Saving needs at least two fixes and a truncated distance above zero. Two fixes 0.6 m
        // apart give a distance of 0 and are rejected.
        if(getlist.size()>=2 && !(distance<=0)){
            new StringBuilder("getlist length")
                    .append(getlist.size())
                    .append(" ")
                    .append(gps);
            routeInfo.setRouteGps(gps);
            // Ride time is stored in whole seconds. The long division drops the remainder before
            // the cast, so 125,500 ms becomes 125.0.
            routeInfo.setRideTime(((double) ((SystemClock.elapsedRealtime()
                    - chronometer.getBase()) / 1000)));

            Date date = new Date();
            // Subtracting the time elapsed since the chronometer base from the current wall-clock
            // time gives the moment recording started. That moment is stored as the record time,
            // formatted in the device's default zone.
            long time = date.getTime() - SystemClock.elapsedRealtime()
                    + chronometer.getBase();
            date.setTime(time);
            SimpleDateFormat datef = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String recordTime = datef.format(date);
            routeInfo.setRecordTime(recordTime);
            // The id returned by the insert is passed to RecordListActivity as the "Id" extra.
            long RouteId = routeDao.insertRoute(routeInfo);
            //保存后清空坐标点
            routePoints.clear();
            Toast.makeText(RecordActivity.this, R.string.record_has_save_road, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(RecordActivity.this, RecordListActivity.class);
            intent.putExtra("Id", RouteId);
            new StringBuilder().append(RouteId);
            startActivity(intent);
            // The activity finishes after opening the list, so onDestroy then unbinds and stops
            // the recording service.
            finish();
        }else{
            //路线太短，不保存
            Toast.makeText(RecordActivity.this, R.string.record_please_long_distance, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // The map view is destroyed first, then the service is unbound and stopped. Unbinding
        // alone would not stop a service that was also started with startService.
        mapView.onDestroy();
        unbindService(serviceConnection);
        stopService(new Intent(this, RoadRecordService.class));//关闭路书
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // StatService page statistics here are paired with StatService.onPause in onPause.
        StatService.onResume(this);
        //在activity执行onResume时必须调用mMapView. onResume ()
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        //在activity执行onPause时必须调用mMapView. onPause ()
        mapView.onPause();
    }

    /**
     * 计算路线总长度（米）
     * @param routePoints
     * @return
     */
    private static long calculateDistance(List<LatLng> routePoints){
        double distance = 0;
        // Sums the straight-line distances between consecutive points, so fewer than two points
        // give 0. The result is truncated, e.g. legs of 120.6 m and 80.7 m give 201.
        for (int i = 0; i < routePoints.size() - 1; i++) {
            distance += DistanceUtil.getDistance(routePoints.get(i), routePoints.get(i + 1));
        }
        return (long) distance;
    }

    /**
     * 画路线，
     * @param routePoints
     */
    public final void drawRoute (List<LatLng> routePoints){
        // With fewer than two points nothing is drawn and the old overlays stay on the map.
        if (routePoints.size() >= 2) {
            //清屏
            baiduMap.clear();
            // 添加Marker
            BitmapDescriptor startp = BitmapDescriptorFactory.fromResource(R.drawable.map_start_point);
            // 创建MarkerOption，用于显示
            OverlayOptions overlayOptions = new MarkerOptions().position(routePoints.get(0))
                    .icon(startp);
            // 在地图上添加Marker，并显示
            baiduMap.addOverlay(overlayOptions);

            // This is the same leg sum as calculateDistance but not truncated, so the display
            // keeps fractions of a metre.
            double distance = 0;
            for (int i = 0; i < routePoints.size() - 1; i++) {
                distance += DistanceUtil.getDistance(routePoints.get(i), routePoints.get(i + 1));
            }
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            // The distance is shown in kilometres with up to two decimals, so 1234.5 m displays as
            // 1.23.
            double showDistance = distance / 1000.0d;
            String strDistance = decimalFormat.format(showDistance);
            distanceView.setText(strDistance);
            // Speed is updated only for a non-zero distance. It uses the same
            // metres*3600/milliseconds km/h formula as saveRoute.
            if(distance != 0){
                String avgSpeed = decimalFormat.format((distance * 3600.0)/(SystemClock.elapsedRealtime() - chronometer.getBase()));
                speedView.setText(avgSpeed);
            }

            // The colour is ARGB and fully opaque. The line is added after the start marker.
            OverlayOptions option = new PolylineOptions().points(routePoints)
                    .color(0xFFFA591E).width(8);

            baiduMap.addOverlay(option);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Reloads saved login details and per-user data keyed by AppConstants.userName, then turns
        // map following back on.
        AppPreferences appPreferences = new AppPreferences(this);
        appPreferences.restoreLoginInfo();

        GameDataPreferences gamePreferences = new GameDataPreferences(this, AppConstants.userName);
        gamePreferences.loadUserData();
        followLocation = true;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LocationPermissionHelper.onPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    final void onLocationPermissionDenied(){
        // Only shows a short notice when fine-location permission is refused.
        Toast.makeText(this,getString(R.string.permission_location_deny),Toast.LENGTH_SHORT).show();
    }

    /**
     * 恢复服务中正在记录的路书
     */
    static void restoreRecordState(RecordActivity activity) {
        try {
            // Only service state 1 restores the route. Any other state just posts message 5.
            if (activity.recordService.getRecordState() == 1) {
                activity.followLocation = true;
                activity.uiHandler.sendEmptyMessage(4);
                List list = activity.recordService.getRoutes();
                new StringBuilder("getlist length").append(list.size());
                // routePoints is cleared before refilling so that repeated restores don't
                // duplicate points.
                activity.routePoints.clear();
                LatLng lastPoint = null;
                for (LocationEntity entity : (List<LocationEntity>) list) {
                    lastPoint = new LatLng(entity.getLatitude(), entity.getLongitude());
                    activity.routePoints.add(lastPoint);
                }
                // An empty list leaves lastPoint null, so the map is only moved when at least one
                // fix exists.
                if (lastPoint != null) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(lastPoint);
                    activity.baiduMap.animateMapStatus(update);
                }
                // Message 3 carries the service's getRecordData result as obj, and message 1
                // follows it. Message 4 was posted before both.
                Message message = new Message();
                message.what = 3;
                message.obj = activity.recordService.getRecordData();
                activity.uiHandler.sendMessage(message);
                activity.uiHandler.sendEmptyMessage(1);
            } else {
                activity.uiHandler.sendEmptyMessage(5);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

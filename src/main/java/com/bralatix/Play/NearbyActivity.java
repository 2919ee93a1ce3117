/*
 * Shows a Baidu map of nearby people and tasks around the user. onCreate configures and starts the
 * application-wide location client and publishes this activity's handler on the application
 * object. showLocation then marks the fix, stops the client and requests both people and tasks for
 * that point. loadNearby posts a token and the point converted to GPS coordinates. parseNearby
 * turns a response into markers whose extra-info bundle carries type 1 for people or 2 for tasks.
 * The static showTaskPopup and showPeoplePopup helpers take the activity as a parameter and fill
 * popup windows that are inflated once and reused.
 */
package com.bralatix.Play;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.meg7.widget.RectangleImageView;

import java.text.DecimalFormat;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONArray;
import org.json.JSONObject;

@RuntimePermissions
public class NearbyActivity extends CommonActivity implements View.OnClickListener{
    MapView mapView;
    BaiduMap baiduMap;
    LocationClient locationClient;
    private TextView titleView;
    private ImageButton backButton;
    private LinearLayout backLayout;
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;// 设置默认定位模式
    private String coordType = "";
    /**
     * Set false in onResume and true in onPause, onStop and onDestroy, so it is false only while
     * the activity is in the foreground.
     */
    boolean paused = false;
    com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance(); // 延迟加载图片
    RelativeLayout locationLayout;
    OverlayOptions markerOptions;
    /**
     * The single marker for the located position; showLocation removes it before adding a new one.
     */
    Marker currentMarker;
    /**
     * Last located point in Baidu map coordinates; loadNearby converts it to GPS, so it must be
     * set by showLocation before any request.
     */
    LatLng targetLatLng;
    /**
     * Created in the constructor so it already exists when onCreate hands it to MyApplicationLike.
     */
    private Handler handler;
    RectangleImageView headView;
    View taskPopupView;
    View peoplePopupView;
    TextView taskTitleView;
    TextView taskMoneyView;
    TextView peopleTitleView;
    TextView peopleTaskView;
    TextView taskPlaceView;
    TextView taskTimeView;
    RelativeLayout taskDetailLayout;
    RelativeLayout peopleDetailLayout;
    /**
     * Null until the first people popup is shown; later calls reuse this window and its views.
     */
    PopupWindow peoplePopup;
    /**
     * Null until the first task popup is shown, then reused.
     */
    PopupWindow taskPopup;
    com.nostra13.universalimageloader.core.DisplayImageOptions options;

    public NearbyActivity() {
        new CoordinateUtils();
        handler = new NearbyHandler(this);
    }

    /**
     * 定位完成后标记当前位置并请求附近的人和任务
     */
    static void showLocation(NearbyActivity activity, double latitude, double longitude) {
        // Hides the ly layout once a position is known.
        activity.locationLayout.setVisibility(View.GONE);
        activity.targetLatLng = new LatLng(latitude, longitude);
        LatLng target = activity.targetLatLng;
        // Clearing removes every overlay, including people and task markers from an earlier fix,
        // so each fix redraws the map from scratch.
        activity.baiduMap.clear();
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        activity.markerOptions = new MarkerOptions().position(target).icon(descriptor);
        if (activity.currentMarker != null) {
            activity.currentMarker.remove();
        }
        activity.currentMarker = (Marker) activity.baiduMap.addOverlay(activity.markerOptions);
        Point point = new Point();
        point.x = activity.getResources().getDisplayMetrics().widthPixels / 2;
        point.y = activity.getResources().getDisplayMetrics().heightPixels / 2;
        // Centers the map on the located point without changing the zoom.
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(target));
        // Stopping the client here lets only this fix trigger the nearby requests.
        activity.locationClient.stop();
        // Two independent requests follow, people (true) and then tasks (false); their responses
        // may arrive in any order and both add markers to the same map.
        activity.loadNearby(true);
        activity.loadNearby(false);
    }

    /**
     * 显示任务弹窗
     */
    static void showTaskPopup(NearbyActivity activity, String taskName, Marker marker, Bundle bundle) {
        // The popup and its child views are inflated only on the first call; later calls just
        // refill the text.
        if (activity.taskPopup == null) {
            activity.taskPopupView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                    .inflate(R.layout.pop_near_task, null);
            activity.taskDetailLayout = (RelativeLayout) activity.taskPopupView.findViewById(R.id.detail);
            activity.taskPlaceView = (TextView) activity.taskPopupView.findViewById(R.id.place);
            activity.taskTimeView = (TextView) activity.taskPopupView.findViewById(R.id.time);
            activity.taskTitleView = (TextView) activity.taskPopupView.findViewById(R.id.title);
            activity.taskMoneyView = (TextView) activity.taskPopupView.findViewById(R.id.money);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            activity.taskPopup = new PopupWindow(activity.taskPopupView, -1, -2);
        }
        String money = "+" + bundle.getString("money");
        TextView timeView = activity.taskTimeView;
        StringBuilder builder = new StringBuilder().append(activity.getString(R.string.beforetaskfinish));
        TimeAgoFormatter timeHelper = new TimeAgoFormatter(activity);
        // 距离任务结束的分钟数
        long end = TimeAgoFormatter.parseTime(bundle.getString("endTime").replace("T", " ").substring(0, 19));
        // A trailing "Z" marks UTC; move the local-time reading back to UTC.
        if (bundle.getString("endTime").endsWith("Z")) end += java.util.TimeZone.getDefault().getOffset(end);
        // Integer division truncates to whole minutes, and the value is negative once the end time
        // has passed.
        long minutes = (end - System.currentTimeMillis()) / 60000L;
        // Picks a unit by size: at most 1 minute (including any past deadline) shows 0 minutes,
        // under 60 minutes, under 1440 hours, under 43200 (30 days) days, under 518400 (12 × 30
        // days) months, otherwise years. For example, 3000 minutes gives 3000 / 1440 = 2 days.
        timeView.setText(builder.append(minutes <= 1.0 ? "0" + timeHelper.context.getString(R.string.minus)
                : minutes < 60.0 ? (int) minutes + timeHelper.context.getString(R.string.minus)
                : minutes < 1440.0 ? (int) (minutes / 60.0) + timeHelper.context.getString(R.string.hour)
                : minutes < 43200.0 ? (int) (minutes / 1440.0) + timeHelper.context.getString(R.string.day)
                : minutes < 518400.0 ? (int) (minutes / 43200.0) + timeHelper.context.getString(R.string.month)
                : (int) (minutes / 518400.0) + timeHelper.context.getString(R.string.year)).toString());
        new StringBuilder().append(bundle.getString("endTime"));
        activity.taskPlaceView.setText(bundle.getString("address"));
        activity.taskTitleView.setText(taskName);
        activity.taskMoneyView.setText(money);
        // Focusable plus outside-touchable with a background drawable lets a tap outside the popup
        // dismiss it.
        activity.taskPopup.setFocusable(true);
        activity.taskPopup.setOutsideTouchable(true);
        // The dismiss listener receives the clicked marker.
        activity.taskPopup.setOnDismissListener(new TaskMarkerDismissListener(marker));
        activity.taskPopup.setBackgroundDrawable(new BitmapDrawable());
        activity.getSystemService("window");
        // Gravity 80 is Gravity.BOTTOM, so the popup sits at the bottom of the map view.
        activity.taskPopup.showAtLocation(activity.mapView, 80, 0, 0);
        activity.taskDetailLayout.setOnClickListener(new PlaceholderClickListener());
    }

    /**
     * 显示附近的人弹窗
     */
    static void showPeoplePopup(NearbyActivity activity, String headPath, String name, String distance, String userId, Marker marker) {
        if (activity.peoplePopup == null) {
            activity.peoplePopupView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                    .inflate(R.layout.pop_near_people, null);
            activity.headView = (RectangleImageView) activity.peoplePopupView.findViewById(R.id.head);
            activity.peopleDetailLayout = (RelativeLayout) activity.peoplePopupView.findViewById(R.id.detail);
            activity.peopleTaskView = (TextView) activity.peoplePopupView.findViewById(R.id.task);
            activity.peopleTitleView = (TextView) activity.peoplePopupView.findViewById(R.id.title);
            activity.peoplePopup = new PopupWindow(activity.peoplePopupView, -1, -2);
        }
        // distance is treated as meters. Above 1000 it is shown in kilometers with two decimals,
        // so 1534 becomes 1.53. Otherwise it is truncated to whole meters, so 812.7 becomes 812.
        double distanceValue = Double.parseDouble(distance);
        DecimalFormat format = new DecimalFormat("0.00");
        if (distanceValue > 1000.0) {
            activity.peopleTaskView.setText(activity.getString(R.string.src_distanceme) + format.format(distanceValue / 1000.0)
                    + activity.getString(R.string.kilometer));
        } else {
            activity.peopleTaskView.setText(activity.getString(R.string.src_distanceme) + (int) distanceValue
                    + activity.getString(R.string.src_meter));
        }
        activity.peopleTitleView.setText(name);
        boolean avatarShown = false;
        // Null and empty paths are handled alike, which covers the empty default parseNearby
        // stores when a person has no avatar.
        if (headPath != null && !headPath.equals("")) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // Options are rebuilt on each call, with new_avatar shown while loading, for an empty
            // URI and on failure.
            activity.options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar)
                    .showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
                    .decodingOptions(decodeOptions).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
            try {
                activity.loader.displayImage(headPath, activity.headView, activity.options);
                // Set only when displayImage returns without throwing; a failure during
                // asynchronous loading is handled by the showImageOnFail image instead.
                avatarShown = true;
            } catch (Exception e) {
                // 加载失败时使用默认头像
            }
        }
        if (!avatarShown) {
            activity.loader.displayImage("drawable://2130838443", activity.headView, activity.options);
        }
        activity.peoplePopup.setFocusable(true);
        activity.peoplePopup.setOutsideTouchable(true);
        activity.peoplePopup.setOnDismissListener(new PeopleMarkerDismissListener(marker));
        activity.peoplePopup.setBackgroundDrawable(new BitmapDrawable());
        activity.getSystemService("window");
        activity.peoplePopup.showAtLocation(activity.mapView, 80, 0, 0);
        // The detail row opens the album for the person shown, carrying the userId, name and
        // avatar path.
        activity.peopleDetailLayout.setOnClickListener(new AlbumOpenClickListener(activity, userId, name, headPath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location client belongs to MyApplicationLike, so it is shared rather than created
        // per activity.
        locationClient = MyApplicationLike.getInstance().mLocationClient;
        MyApplicationLike.getInstance().handler = handler;
        setContentView(R.layout.activity_nearby);
        // The permission request is made before the client starts, but start runs whatever the
        // user answers.
        NearbyPermissionHelper.requestLocationPermission(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setCoorType(coordType);
        option.setScanSpan(100);
        option.setIsNeedAddress(false);
        locationClient.setLocOption(option);
        locationClient.start();
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.setMapCustomEnable(false);
        titleView = (TextView) findViewById(R.id.titleTx);
        baiduMap = mapView.getMap();
        backButton = (ImageButton) findViewById(R.id.backBtn);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        backLayout = (LinearLayout) findViewById(R.id.toback);
        titleView.setText(getString(R.string.src_nearby));
        locationLayout = (RelativeLayout) findViewById(R.id.ly);
        mapView.showZoomControls(false);
        // Marker taps go to NearbyMarkerClickListener, which receives this activity.
        baiduMap.setOnMarkerClickListener(new NearbyMarkerClickListener(this));
        backLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button and the surrounding back layout both close the activity.
        switch (v.getId()) {
            case R.id.backBtn:
            case R.id.toback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求数据
     *
     * @param navGuige true 请求附近的人，false 请求附近任务
     */
    public final void loadNearby(boolean navGuige) {
        // Without a token no request is sent and only a toast is shown.
        if (AppConstants.token != null) {
            new TimeUtil();
            java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
            JSONObject data = new JSONObject();
            try {
                // The token is joined with the current timestamp before encoding, so each request
                // carries a different value.
                String token = AppConstants.token + "" + TimeUtil.getTimestamp();
                params.put("token", TokenEncoder.encode(token));
                // Converts the Baidu-coordinate target back to GPS for the server; parseNearby
                // later converts server positions the other way.
                LatLng gpsLatlng = CoordinateUtils.toGpsCoordinate(this.targetLatLng);
                data.put("latitude", gpsLatlng.latitude);
                data.put("longitude", gpsLatlng.longitude);
                data.put("mapType", 3);
                params.put("data", data.toString());
                // The flag picks the endpoint and is passed on to the callback so the response is
                // parsed as the same kind. The request is tagged with this activity, which lets
                // onPause and onStop cancel it.
                HttpUtil.postWithTag(this, navGuige ? ApiUrls.NEARBY_PEOPLE : ApiUrls.NEARBY_TASKS, params, new NearbyRequestCallback(this, navGuige));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(NearbyActivity.this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置覆盖物
     *
     * @param result 服务器返回结果
     * @param isRenWuGuige true 为附近的人，false 为附近任务
     */
    public final void parseNearby(JSONObject result, boolean isRenWuGuige) {
        try {
            String code = result.getString("code");
            String message = result.getString("message");
            // A response whose code is not the success code draws nothing, and message is never
            // shown.
            if (code.equals(AppConstants.SUCCESS_CODE)) {
                if (isRenWuGuige) {
                    JSONArray jsonArray = result.getJSONArray("data");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject object = jsonArray.getJSONObject(index);
                        // Coordinates arrive as strings; a missing or non-numeric value throws and
                        // ends the loop through the outer catch.
                        LatLng point = new LatLng(Double.parseDouble(object.getString("latitude")), Double.parseDouble(object.getString("longitude")));
                        // A missing avatar becomes an empty string while the other optional fields
                        // become null; showPeoplePopup treats empty and null paths alike.
                        String avatar = object.has("avatar") ? object.getString("avatar") : "";
                        String userName = object.has("userName") ? object.getString("userName") : null;
                        String distance = object.has("distance") ? object.getString("distance") : null;
                        String userId = object.has("userId") ? object.getString("userId") : null;
                        LatLng toBaiduCoordinate = CoordinateUtils.toBaiduCoordinate(point);
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
                        OverlayOptions option = new MarkerOptions().position(toBaiduCoordinate).icon(bitmap);
                        Marker marker = (Marker) baiduMap.addOverlay(option);
                        Bundle bundle = new Bundle();
                        // type 1 in the extra info marks a person marker; task markers use 2.
                        bundle.putInt("type", 1);
                        bundle.putString("headPath", avatar);
                        bundle.putString("name", userName);
                        bundle.putString("distance", distance);
                        bundle.putString("userId", userId);
                        // These are the server's raw GPS values, not the converted Baidu position
                        // used for the marker.
                        bundle.putDouble("latitude", object.getDouble("latitude"));
                        bundle.putDouble("longitude", object.getDouble("longitude"));
                        marker.setExtraInfo(bundle);
                    }
                } else {
                    JSONArray jsonArray = result.getJSONArray("data");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject object = jsonArray.getJSONObject(index);
                        LatLng point = new LatLng(Double.parseDouble(object.getString("latitude")), Double.parseDouble(object.getString("longitude")));
                        // Every task field except isFinished is required; a missing one throws
                        // JSONException, ends the loop and leaves the markers added so far on the
                        // map.
                        String title = object.getString("taskName");
                        String description = object.getString("description");
                        String taskId = object.getString("taskId");
                        String startTime = object.getString("startTime");
                        String endTime = object.getString("endTime");
                        String address = object.getString("address");
                        String money = object.getString("money");
                        // isFinished defaults to "0" when the server omits it.
                        String isFinished = object.has("isFinished") ? object.getString("isFinished") : "0";
                        LatLng toBaiduCoordinate = CoordinateUtils.toBaiduCoordinate(point);
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.near_task);
                        OverlayOptions option = new MarkerOptions().position(toBaiduCoordinate).icon(bitmap);
                        Marker marker = (Marker) baiduMap.addOverlay(option);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putString("startTime", startTime);
                        bundle.putString("endTime", endTime);
                        bundle.putString("address", address);
                        bundle.putString("money", money);
                        bundle.putString("isFinished", isFinished);
                        bundle.putString("taskName",title);
                        bundle.putString("description", description);
                        bundle.putString("taskId", taskId);
                        marker.setExtraInfo(bundle);
                    }
                }
            }
        } catch (Exception e) {
            new StringBuilder("").append(e);
        }
    }

    @Override
    protected void onDestroy() {
        // The shared location client is stopped here as well, in case no fix ever arrived to stop
        // it in showLocation.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // mapView is null from here on, so nothing may touch it after onDestroy.
        mapView = null;
        paused = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Cancels the requests tagged with this activity so their callbacks do not arrive while it
        // is paused.
        com.bralatix.util.HttpUtil.cancelRequests(this);
        paused = true;
    }

    @Override
    protected void onStop() {
        paused = true;
        super.onStop();
        // Cancels tagged requests again for the case where onStop is reached without a matching
        // cancel.
        com.bralatix.util.HttpUtil.cancelRequests(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome is handed to NearbyPermissionHelper along with this activity.
        NearbyPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    final void onLocationDenied() {
        // On denial only a toast is shown; the location client started in onCreate is left
        // running.
        Toast.makeText(this, getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }
}

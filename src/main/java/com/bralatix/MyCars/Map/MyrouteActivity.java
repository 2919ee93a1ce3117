/*
 * Shows a car's riding track on a Baidu map for a chosen time range and can save a snapshot of the
 * map. rangeMode (1 today, 2 last three days, 3 last seven days, 4 custom) drives both updateTitle
 * and refreshRoute. refreshRoute clears the map, computes start and end times as second-based
 * strings and calls queryRoute, which posts the request that RouteCallback answers. The popup menu
 * lists the four ranges in that order, and the custom date screen returns its dates through
 * onActivityResult, which sets mode 4 and reruns both methods. drawRoute splits routePoints into
 * polylines wherever neighbouring points are 1000 metres or more apart, drops single stray points,
 * and marks and centres on the last point.
 */
package com.bralatix.MyCars.Map;

import com.bralatix.util.LoadingDialogUtil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import java.util.HashMap;
import com.bralatix.MyCars.CarData;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.DisplayUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.TokenEncoder;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONObject;

/**
 * 骑行轨迹
 */
@RuntimePermissions
@SuppressWarnings("deprecation")
public class MyrouteActivity extends CommonActivity implements
        View.OnClickListener {

    /**
     * Earth radius in kilometres for the haversine formula in distanceBetween, whose result is
     * then turned into metres.
     */
    private static final double earthRadiusKm = 6378.137;
    /**
     * Selects the time range: 1 today, 2 last three days, 3 last seven days, 4 custom dates.
     * updateTitle and refreshRoute both switch on it, and values outside 1 to 4 make both do
     * nothing.
     */
    int rangeMode = 1;
    BaiduMap baiduMap;
    private LinearLayout backLayout;
    ImageView scrollIcon;
    private TextView titleText;
    private ImageButton backButton;
    private ImageButton addButton;
    private RelativeLayout selectLayout;
    private MapView mapView;
    private ListView listView;
    private ArrayList<String> timeOptions;
    // 当前用户的全部车辆
    private ArrayList<CarData> carsData = MyApplicationLike.getInstance()
            .getCarDataArrayList();
    // 当前车辆
    private CarData carData = MyApplicationLike.getInstance().getCarData();
    PopupWindow popupWindow;
    RelativeLayout contentLayout;
    private String startTime;
    private String endTime;

    private View popupView;
    Double latitudeCache, longitudeCache;
    // 路线点
    ArrayList<LatLng> routePoints = new ArrayList<>();
    /**
     * Created in the constructor with a reference to this activity, before onCreate runs.
     */
    Handler handler;

    /**
     * Only builds the RouteHandler; the CoordinateUtils instance is not kept.
     */
    public MyrouteActivity() {
        new CoordinateUtils();
        handler = new RouteHandler(this);
    }

    // 按距离分段画出轨迹，并在终点标注
    static void drawRoute(MyrouteActivity activity) {
        // routePoints are walked pairwise. A run of points closer than 1000 metres apart is drawn
        // as one polyline, and a jump of 1000 metres or more closes the current run. Example with
        // A–B 200 m and B–C 1500 m: index 0 advances to 1, then index 1 meets the gap with no
        // point after C, so A–B is drawn and the loop stops; the marker still lands on C.
        int index = 0;
        int segmentStart = 0;
        while (index < activity.routePoints.size() - 1) {
            LatLng current = activity.routePoints.get(index);
            LatLng next = activity.routePoints.get(index + 1);
            // distanceBetween returns whole metres, so 1000.0 is a one-kilometre threshold.
            if (distanceBetween(current, next) < 1000.0) {
                int nextIndex = index + 1;
                index++;
                // A close run is only drawn once it reaches the last point. ++nextIndex makes the
                // sublist end exclusive at size, so the last point is included.
                if (nextIndex != activity.routePoints.size() - 1) {
                    continue;
                }
                // The sublist view is copied because drawSegment clears its argument; clearing the
                // view itself would delete those points from routePoints.
                activity.drawSegment(new ArrayList<>(activity.routePoints.subList(segmentStart, ++nextIndex)));
            } else {
                // When a point follows next, the gap is judged against it to tell a stray single
                // point from a real break.
                if (index + 2 < activity.routePoints.size()) {
                    LatLng afterNext = activity.routePoints.get(index + 2);
                    // current and afterNext are also far apart, so the track really breaks after
                    // current; the run ending at current is drawn.
                    if (distanceBetween(current, afterNext) > 1000.0) {
                        // next is far from both of its neighbours, so it is left out and the new
                        // run starts at afterNext.
                        if (distanceBetween(next, afterNext) > 1000.0) {
                            List<LatLng> segment = new ArrayList<>(activity.routePoints.subList(segmentStart, index + 1));
                            activity.drawSegment(segment);
                            segment.clear();
                            segmentStart = index + 2;
                            index += 2;
                            continue;
                        }
                        // next is close to afterNext, so the new run starts at next.
                        List<LatLng> segment = new ArrayList<>(activity.routePoints.subList(segmentStart, index + 1));
                        activity.drawSegment(segment);
                        segment.clear();
                        segmentStart = index + 1;
                        index += 2;
                        continue;
                    }
                    // 跳过偏离的单个点
                    activity.routePoints.remove(index + 1);
                    // After the removal afterNext sits at index + 1 and index moves onto it, so it
                    // stays in the current run next to current.
                    index++;
                    continue;
                }
                // The gap is between the last two points, so the run ends at current and the last
                // point only gets the marker.
                List<LatLng> segment = new ArrayList<>(activity.routePoints.subList(segmentStart, index + 1));
                activity.drawSegment(segment);
                segment.clear();
            }
            break;
        }
        activity.routePoints.get(0);
        // routePoints must hold at least one point; the marker goes on the last one and the map is
        // centred there.
        LatLng lastPoint = activity.routePoints.get(activity.routePoints.size() - 1);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        MarkerOptions options = new MarkerOptions().position(lastPoint).icon(descriptor);
        activity.baiduMap.addOverlay(options);
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(lastPoint));
    }

    // 创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myroute);

        // Location permission is asked for on start; a refusal reaches onRoutePermissionDenied.
        RoutePermissions.requestLocationPermission(this);

        backLayout = (LinearLayout) findViewById(R.id.toback);
        scrollIcon = (ImageView) findViewById(R.id.scroll);
        contentLayout = (RelativeLayout) findViewById(R.id.ly);
        mapView = (MapView) findViewById(R.id.bmapView);
        MapView.setMapCustomEnable(false);
        titleText = (TextView) findViewById(R.id.titleTx);
        selectLayout = (RelativeLayout) findViewById(R.id.select);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        addButton = (ImageButton) findViewById(R.id.addBtn);
        // 获取当前百度地图控制器（将代理变成全局变量）
        baiduMap = mapView.getMap();
        // 显示普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 设置标题文字
        titleText.setText(this.getString(R.string.layout_myroute));
        // 隐藏缩放控件
        mapView.showZoomControls(false);

        // 设置按钮监听
        backButton.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // With rangeMode at its default of 1, the first load titles and queries today's route.
        updateTitle();
        refreshRoute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select:

                scrollIcon.setImageResource(R.drawable.scroll_up);

                // The popup and its list are built on the first tap and reused after that; the
                // four entries follow rangeMode order 1 to 4.
                if (popupWindow == null) {
                    // 菜单列表弹窗
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    popupView = inflater.inflate(R.layout.pop_group_list, null);

                    listView = (ListView) popupView.findViewById(R.id.listV);

                    timeOptions = new ArrayList<String>();
                    timeOptions.add(getString(R.string.src_todayroute));
                    timeOptions.add(getString(R.string.src_recent3day));
                    timeOptions.add(getString(R.string.src_recent7day));
                    timeOptions.add(getString(R.string.src_custom));
                    TextListAdapter textListAdapter = new TextListAdapter(MyrouteActivity.this, timeOptions);
                    listView.setAdapter(textListAdapter);

                    // Width is three quarters of the tapped view; height fits four 40 dp rows plus
                    // 8 dp, matching the four options.
                    popupWindow = new PopupWindow(popupView, v.getWidth() / 4 * 3, (DisplayUtil.dpToPx(40.0F) * 4) + DisplayUtil.dpToPx(8.0F));
                }

                //使其聚集
                popupWindow.setFocusable(true);
                // 设置允许在外点击消失
                popupWindow.setOutsideTouchable(true);

                popupWindow.setOnDismissListener(new RouteDismissListener(MyrouteActivity.this));

                // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                getSystemService(Context.WINDOW_SERVICE);
                // 设置弹窗出现的位置
                int xpos = ((v.getWidth()) / 2 - popupWindow.getWidth() / 2);
                popupWindow.showAsDropDown(v, xpos, 0);

                // The item listener is set again on each opening, replacing the previous one.
                listView.setOnItemClickListener(new RouteMenuItemClickListener(MyrouteActivity.this));

                break;
            case R.id.backBtn:
                MyrouteActivity.this.finish();
                break;
            case R.id.toback:
                MyrouteActivity.this.finish();
                break;
            case R.id.addBtn:
                // The snapshot folder is created before the map snapshot is requested, so
                // SnapshotCallback gets a path inside an existing folder. The same path is also
                // passed to RoutePermissions together with the phone-state permission.
                if (!ToastUtil.isRapidClickOne()) {
                    // 展示等待进度框
                    LoadingDialogUtil.showLoading(MyrouteActivity.this);
                    // 设置File文件名（以时间命名）
                    SimpleDateFormat sdf = new SimpleDateFormat("", Locale.US);
                    String fileName = Environment.getExternalStorageDirectory()
                            + "/inmotion/" + sdf.format(new Date()) + ".jpg";// 图片名字
                    // 截图保存目录
                    File fileDir = new File(Environment.getExternalStorageDirectory() + "/inmotion/");
                    // 若目录不存在，新建目录
                    if (!fileDir.exists()) {
                        // 如果目录不中存在，创建这个目录
                        fileDir.mkdirs();
                    }
                    // 百度地图SDK接口调用
                    baiduMap.snapshot(new SnapshotCallback(fileName));

                    // 调用本地文件保存检测
                    RoutePermissions.callWithPhoneState(this, fileName);

                    LoadingDialogUtil.hideLoading();
                }
                break;
        }
    }

    /**
     * Each case clears the overlays first so routes from an earlier range do not stay on the map.
     * Ranges 1 to 3 end now and start at local midnight 0, 3 or 7 days back, in seconds. Range 4
     * reuses the startTime and endTime set by onActivityResult.
     */
    public final void refreshRoute() {
        switch (rangeMode) {
            case 1: {
                baiduMap.clear();

                // 获取当前系统时间戳
                new TimeUtil();
                endTime = TimeUtil.getCurrentTime();
                startTime = getDateOffset(0);
                queryRoute(startTime, endTime);
            }
            break;
            case 2: {
                baiduMap.clear();
                // 获取当前系统时间戳
                new TimeUtil();
                endTime = TimeUtil.getCurrentTime();
                startTime = getDateOffset(3);
                queryRoute(startTime, endTime);
            }
            break;
            case 3: {
                baiduMap.clear();
                // 获取当前系统时间戳
                new TimeUtil();
                endTime = TimeUtil.getCurrentTime();
                startTime = getDateOffset(7);
                queryRoute(startTime, endTime);
            }
            break;
            case 4: {
                baiduMap.clear();

                // Needs startTime and endTime already filled, which onActivityResult does before
                // reaching this case.
                queryRoute(startTime, endTime);
            }
            break;
        }
    }

    /**
     * Requests were posted with this activity as their tag, so this drops pending route queries
     * when the screen stops.
     */
    @Override
    protected void onStop() {
        // 取消界面所有Http请求
        HttpUtil.cancelRequests(this);
        super.onStop();
    }

    /**
     * Posts the route query for the car's name between the two second-based times. With no cars it
     * only shows a toast and hides the content, and a failure while building the request hides the
     * content too.
     */
    private void queryRoute(String beginTime, String endTime) {
        // 显示内容
        contentLayout.setVisibility(View.VISIBLE);

        if (carsData != null && carsData.size() != 0) {
            carData.getColor();
            // The query uses the current car read from the application at construction, not an
            // entry of the list checked above.
            String carCode = carData.getCarName();

            // 查询车辆轨迹

            // 创建时间戳类对象
            new TimeUtil();

            // 设置接口参数对象
            HashMap<String, String> requestParams = new HashMap<String, String>();
            // 设置接口参数Data字段
            JSONObject jsonObject = new JSONObject();
            try {// 有异常抛出
                // 填充接口参数Data
                jsonObject.put("startTime", beginTime);
                jsonObject.put("endTime", endTime);
                jsonObject.put("", carCode);
                // 填充接口参数Token
                String dataToken = TokenEncoder
                        .encode(AppConstants.token + "" + TimeUtil.getTimestamp());
                // The token encodes the app token followed by the current timestamp.
                requestParams.put("token", dataToken);
                requestParams.put("data", jsonObject.toString());
                dataToken = jsonObject.toString();
                // 调用绑定型Http工具类
                HttpUtil.postWithTag(this, ApiUrls.QUERY_ROUTE,
                        requestParams, new RouteCallback(this));
            } catch (Exception e) {
                // 隐藏内容
                contentLayout.setVisibility(View.INVISIBLE);

                // 打印异常
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, getString(R.string.src_pleaseaddcar), Toast.LENGTH_SHORT).show();
            // 隐藏内容
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }

    // 更新标题文字
    final void updateTitle() {
        // Uses the same four labels, in the same order, as the popup menu.
        switch (rangeMode) {
            case 1:
                titleText.setText(getString(R.string.src_todayroute));
                break;
            case 2:
                titleText.setText(getString(R.string.src_recent3day));
                break;
            case 3:
                titleText.setText(getString(R.string.src_recent7day));
                break;
            case 4:
                titleText.setText(getString(R.string.src_custom));
                break;
        }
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

    // 根据天数偏移获取日期的时间戳
    private static String getDateOffset(int dayOffset) {
        // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, giving local
        // midnight.
        String date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 设置时间显示格式
        date = sdf.format(new Date());
        Date dates = null;
        // 将日期文本转为Date类型
        try {
            dates = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 计算时间偏移
        long timeInMillis = dates.getTime() - dayOffset * 24 * 3600 * 1000;
        // The offset is computed in int milliseconds: 3 days is 259,200,000 and 7 days
        // 604,800,000, while 25 days or more would pass the int maximum. The millis are then
        // turned into a seconds string.
        String timestampStr = millisToSecondsString(timeInMillis);
        // 返回日期对应的时间戳字符串
        return timestampStr;
    }

    /**
     * Divides by 1000 and prints at most six decimals without trailing zeros, so 1,000,000 ms
     * prints as "1000" and 1,500 ms as "1.5".
     */
    private static String millisToSecondsString(long millis) {
        double seconds = millis / 1000.000d;
        // 保留6位小数
        DecimalFormat df = new DecimalFormat("#.######");
        return df.format(seconds);
    }

    // 将日期文本转换为时间戳
    private static String dateToTimestamp(String date) {
        // 日期转化的时间戳
        String timestamp = null;
        // Parses a yyyy-MM-dd date to local midnight in seconds. Text that fails to parse leaves
        // dateTime null, and getTime() then throws.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date dateTime = null;
        try {
            dateTime = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeInMillis = dateTime.getTime();
        timestamp = millisToSecondsString(timeInMillis);
        return timestamp;
    }

    // 在二级界面关闭前传参
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with result code 1 is what SelectTimeActivity returns on confirm,
        // carrying the start and end dates.
        super.onActivityResult(requestCode, resultCode, data);
        // 固定写法，根据requestCode确定当前是哪个窗体
        if ((requestCode == 1) && (resultCode == 1)) {
            // 获取开始日期和结束日期
            Bundle getBundle = data.getExtras();
            if (getBundle != null) {
                startTime = dateToTimestamp(getBundle
                        .getString("start"));
            }

            endTime = dateToTimestamp(getBundle
                    .getString("end"));

            // Mode 4 makes refreshRoute keep these times instead of computing new ones.
            rangeMode = 4;
            // 切换标题文字
            updateTitle();
            // 查询并绘制轨迹
            refreshRoute();
        }
    }

    // 用轨迹点画线
    private void drawSegment(List<LatLng> track) {
        // 创建折线选项对象
        PolylineOptions polylineOption = null;
        // 轨迹点必须有两个或两个以上才能画线
        if (track.size() >= 2) {
            // The colour is ARGB with alpha 0xAA, so the line is partly transparent.
            polylineOption = new PolylineOptions().points(track).color(0xAAFF0033);

            // 在地图画线
            baiduMap.addOverlay(polylineOption);
        }
        // The list is always cleared, even when it is too short to draw; callers pass copies, so
        // routePoints is untouched.
        track.clear();
    }

    // 角度转弧度
    private static double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

    // 获取两个经纬度之间的距离（米为单位）
    private static double distanceBetween(LatLng location0, LatLng location1) {
        // 获取第一个点的经纬度
        double latitude0 = location0.latitude;
        double longitude0 = location0.longitude;
        // 获取第二个点的经纬度
        double latitude1 = location1.latitude;
        double longitude1 = location1.longitude;
        // Haversine: a and b are the latitude and longitude differences in radians, and s becomes
        // the central angle between the points.
        double radLat1 = toRadians(latitude0);
        double radLat2 = toRadians(latitude1);
        double a = radLat1 - radLat2;
        double b = toRadians(longitude0) - toRadians(longitude1);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        // The angle times the radius gives kilometres.
        s = s * earthRadiusKm;
        // Math.round returns a long, so dividing by 10 truncates to whole metres: 1.23456 km gives
        // 12345.6, which rounds to 12346 and then becomes 1234 m.
        s = Math.round(s * 10000) / 10;
        return s;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to RoutePermissions, the same helper that made the location and
        // phone-state requests.
        RoutePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Toast when phone-state permission is refused; that permission is requested together with the
     * snapshot save path.
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    final void onPhoneStatePermissionDenied() {
        Toast.makeText(MyrouteActivity.this, MyrouteActivity.this.getString(R.string.permission_phonestate_deny), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Toast when the location permission asked for in onCreate is refused.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    final void onRoutePermissionDenied() {
        Toast.makeText(MyrouteActivity.this, MyrouteActivity.this.getString(R.string.permission_location_deny), Toast.LENGTH_SHORT)
                .show();
    }
}

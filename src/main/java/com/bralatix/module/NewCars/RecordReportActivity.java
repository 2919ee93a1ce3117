/*
 * Builds and submits a ride report: a Baidu map of the recorded route with start and end markers,
 * a 100-slot power and speed line chart, a grid of nine summary figures, photos, partners, nearby
 * people and two five-star ratings. onCreate binds the views and then picks one path from the
 * launching Intent: it requests a route record from the server (loadRecord, whose
 * RouteInfoCallback fills the page through showRouteInfo), draws a route passed in directly, or
 * reads a stored route from the per-user RouteInfoStore. Drawing a route that has points centres
 * the map, asks the server for people near the first point and, while routeInfo is null,
 * reverse-geocodes that point through the listener made in the constructor. Picture, partner and
 * search actions arrive as EventBus messages on the main thread. The commit button posts the
 * collected figures, ratings, partner ids and description back with the user token.
 */
package com.bralatix.module.NewCars;

import com.bralatix.util.BitmapUtil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.bralatix.Find.SearchActivity;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.UserData;
import com.bralatix.JavaBean.ble.BleconnectMsg;
import com.bralatix.JavaBean.newCar.ReportPicBean;
import com.bralatix.JavaBean.newCar.RouteInfoBean;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.JavaBean.recordroute.RoutesInfo;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.Play.NearbyPeople;
import com.bralatix.Recordroute.RouteInfoStore;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.Share.pictureSelect.AlbumPicActivity;
import com.bralatix.Share.pictureSelect.PictureSelectState;
import com.bralatix.Widget.FullyGridLayoutManager;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.module.NewCars.Adapter.CardSpeedInfoAdapter;
import com.bralatix.module.NewCars.Adapter.RecordCarPeopleAdapter;
import com.bralatix.module.NewCars.Adapter.RecordCarPicAdapter;
import com.bralatix.module.NewCars.Adapter.RecordCardNearyPeopleAdapter;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.meg7.widget.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.bralatix.util.ByteUtils;

/**
 * Acts as its own chart gesture and value-selection listener, so onCreate can pass this to mChart1
 * for both.
 */
public class RecordReportActivity extends AppCompatActivity implements OnChartGestureListener,
    OnChartValueSelectedListener  {
  /**
   * Built once in onCreate and handed to the partner and nearby-people adapters, so both load
   * avatars with the same RGB_565, memory and disc caching and stretched scaling.
   */
  private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
  String carTypeName;
  /**
   * Set to the size of the server's picture list when showRouteInfo runs.
   */
  public int pictureCount;
  /**
   * The five car figures are shown in the summary grid and posted on commit; the server path fills
   * them from the record, the local-route path from CarData.
   */
  double carAveragePower;
  double carRouteLength;
  double carAverageSpeed;
  double carMaxSpeed;
  double carMaxPower;
  /**
   * Posted on commit as ""+temperature, so if it is never assigned the server receives the text
   * null.
   */
  public String temperature;
  /**
   * Held as text and read back through new BigDecimal(String), so it must be a plain decimal
   * number or the grid build throws NumberFormatException.
   */
  String averageSpeed;
  CardSpeedInfoAdapter speedInfoAdapter;
  public String weather;
  /**
   * The three unit strings are chosen in onCreate from the user's metric and stay null when the
   * user or metric is missing.
   */
  String lengthUnit;
  String speedUnit;
  String powerUnit;
  /**
   * Treated as seconds by the 60 and 3600 thresholds that choose between raw seconds, minutes and
   * hours.
   */
  Double rideTime;
  /**
   * Kilometre-scale value: the record's route length divided by 1000. routeId is sent both when
   * loading a record and when committing the report.
   */
  Double routeLength;  private String routeId;

  /**
   * The two ratings hold the last star count set; they start at 0, which is what commit posts if
   * no star is tapped or loaded.
   */
  private int beautyCoefficient;
  private int difficultyCoefficient;
  /**
   * Coordinates of the first route point, kept so the nearby-people refresh event can query the
   * same place again.
   */
  private double latitude;
  private double longitude;
  /**
   * Local route store named per user, used only by the launch path that carries a long id.
   */
  private RouteInfoStore routeDao;
  BaiduMap baiduMap;
  ArrayList<HashMap<String,Object>> mapList;
  /**
   * Created in onCreate and destroyed in onDestroy; its result goes to geoCoderListener.
   */
  private com.baidu.mapapi.search.geocode.GeoCoder geoCoder;
  /**
   * Posted on commit next to weather; sent as JSON null if never set.
   */
  public String weatherImageUrl;
  public RecordCarPicAdapter picAdapter;
  public RecordCardNearyPeopleAdapter nearbyPeopleAdapter;
  public RecordCarPeopleAdapter peopleAdapter;
  /**
   * Shared with picAdapter; showRouteInfo replaces it, and the picture viewer and delete events
   * index into it by position.
   */
  public ArrayList<ReportPicBean> pictureList;
  /**
   * routeLocations is overwritten by every drawRoute call. While routeInfo is null, drawRoute also
   * starts a reverse geocode of the first point.
   */
  private ArrayList<LocationEntity> routeLocations = new ArrayList<>();  public RouteInfoBean routeInfo;
  ArrayList<String> picturePaths;
  /**
   * Application-wide car data; its live speed and rpm histories feed the first chart draw and are
   * what commit posts.
   */
  private CarData carData;
  ArrayList<NearbyPeople> nearbyPeople = new ArrayList<>();
  /**
   * The same list object is handed to peopleAdapter, so partner changes must be made in place or
   * re-assigned to the adapter before notifying it.
   */
  ArrayList<NearbyPeople> partners = new ArrayList<>();

  /**
   * The geocoder listener is created here, before onCreate, so it already exists when onCreate
   * registers it on the new GeoCoder.
   */
  public RecordReportActivity() {
    new RecordReportHandler(this);
    this.geoCoderListener = new GeoCoderListener(this);
  }

  // Fills the report views from a loaded route record.
  static void showRouteInfo(RecordReportActivity activity, RouteInfoBean bean) {
    // The route is drawn first, so centring, the nearby-people request and a possible reverse
    // geocode start before the figures are filled.
    activity.drawRoute(bean.getData().getRouteGps());
    activity.rideTime = bean.getData().getRideTime();
    String recordTime = bean.getData().getRecordTime();
    // The header shows the current user's name, today's date and a span from the record's start
    // clock to the current clock, not to the record's end time.
    activity.mTvRecordName.setText(AppConstants.currentUser.getUserName());
    activity.mTvRecordTime.setText(TimeUtil.getDayFormat().format(new Date(System.currentTimeMillis())));
    activity.mTvRecordTitleTime.setText(TimeUtil.formatClock(recordTime) + "-" + TimeUtil.getClockFormat().format(new Date(System.currentTimeMillis())));
    activity.carTypeName = bean.getData().getCarTypeName();
    // A null or empty car type blanks the label instead of showing the app name alone.
    if (activity.carTypeName != null && !activity.carTypeName.isEmpty()) {
      activity.mTvRecordCartype.setText(activity.getString(R.string.app_name) + activity.carTypeName);
    } else {
      activity.mTvRecordCartype.setText("");
    }
    // The server length is divided by 1000; for example 12345 becomes 12.345, which the grid then
    // shows as 12.3.
    activity.routeLength = Double.valueOf(bean.getData().getRouteLength()) / 1000.0;
    activity.averageSpeed = "" + bean.getData().getAverageSpeed();
    activity.carAveragePower = bean.getData().getCarAveragePower();
    activity.carMaxPower = bean.getData().getCarMaxPower();
    activity.carRouteLength = bean.getData().getCarRouteLength();
    activity.carAverageSpeed = bean.getData().getCarAverageSpeed();
    activity.carMaxSpeed = bean.getData().getCarMaxSpeed();
    String carChartReportRideTime;
    String carChartReportRideTimeUi;
    // Worked cases: rideTime 45 shows "45.0" with no unit, 150 shows 2.5 with "min", and 5400
    // shows 1.5 with an empty unit.
    if (activity.rideTime < 60.0) {
      carChartReportRideTime = String.valueOf(activity.rideTime);
      carChartReportRideTimeUi = "";
    } else if (activity.rideTime < 3600.0) {
      carChartReportRideTime = String.valueOf(new BigDecimal(activity.rideTime.doubleValue() / 60.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
      carChartReportRideTimeUi = "min";
    } else {
      carChartReportRideTime = String.valueOf(new BigDecimal(activity.rideTime.doubleValue() / 3600.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
      carChartReportRideTimeUi = "";
    }
    // Nine entries in parallel with the values array below; updateData receives both together, so
    // entry i of each must describe the same figure.
    String[] carChartReportInfoUi = {
        carChartReportRideTimeUi,
        activity.powerUnit,
        activity.powerUnit,
        activity.lengthUnit,
        activity.speedUnit,
        activity.speedUnit,
        activity.lengthUnit,
        activity.speedUnit,
        activity.speedUnit };
    // Each figure is rounded half-up to one decimal through BigDecimal and printed as a float,
    // e.g. 7.26 gives "7.3". The sixth and ninth entries both come from carMaxSpeed.
    String[] carChartReportInfo = {
        carChartReportRideTime,
        "" + new BigDecimal(activity.carAveragePower).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
        "" + new BigDecimal(activity.carMaxPower).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
        "" + new BigDecimal(activity.carRouteLength).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
        "" + new BigDecimal(activity.carAverageSpeed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
        "" + new BigDecimal(activity.carMaxSpeed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
        "" + new BigDecimal(activity.routeLength.doubleValue()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
        "" + new BigDecimal(activity.averageSpeed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
        "" + new BigDecimal(activity.carMaxSpeed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()
    };
    activity.speedInfoAdapter.updateData(carChartReportInfoUi, carChartReportInfo);
    // Speeds arrive as one comma-separated string. Empty pieces are skipped, each piece must parse
    // as a double, and only the newest 100 survive: with 130 values the first 30 are dropped one
    // by one as the list passes 100.
    String carSpeeds = bean.getData().getCarSpeeds();
    LinkedList<Double> carSpeedList = new LinkedList<>();
    if (carSpeeds != null) {
      String[] speedValues = carSpeeds.split(",");
      if (speedValues != null) {
        for (int i = 0; i < speedValues.length; i++) {
          if (speedValues[i] != null && !speedValues[i].equals("")) {
            carSpeedList.add(Double.valueOf(speedValues[i]));
            if (carSpeedList.size() > 100) {
              carSpeedList.removeFirst();
            }
          }
        }
      }
    }
    // Powers are parsed the same way as floats and trimmed to the newest 100, which keeps both
    // lists within updateChart's 100 slots.
    String carPowers = bean.getData().getCarPowers();
    LinkedList<Float> carPowerList = new LinkedList<>();
    if (carPowers != null) {
      String[] powerValues = carPowers.split(",");
      if (powerValues != null) {
        for (int i = 0; i < powerValues.length; i++) {
          if (powerValues[i] != null && !powerValues[i].equals("")) {
            carPowerList.add(Float.valueOf(powerValues[i]));
            if (carPowerList.size() > 100) {
              carPowerList.removeFirst();
            }
          }
        }
      }
    }
    // This replaces the live-data chart drawn in onCreate with the record's series.
    activity.updateChart(carPowerList, carSpeedList);
    // The cast needs the bean to hand back an ArrayList; the adapter's list is swapped for it and
    // redrawn.
    activity.pictureList = (ArrayList<ReportPicBean>) bean.getData().getPictureList();
    activity.pictureCount = activity.pictureList.size();
    RecordCarPicAdapter picAdapter = activity.picAdapter;
    picAdapter.pics = activity.pictureList;
    picAdapter.notifyDataSetChanged();
    // The partner list must be non-null for the loop; partners is cleared in place so
    // peopleAdapter keeps its reference to the same list.
    List<RouteInfoBean.DataBean.PartnersInfoBean> partnersInfo = bean.getData().getPartnersInfo();
    activity.partners.clear();
    for (RouteInfoBean.DataBean.PartnersInfoBean partnerInfo : partnersInfo) {
      NearbyPeople partner = new NearbyPeople();
      partner.setAvatar(partnerInfo.getAvatar());
      partner.setUserId("" + partnerInfo.getUserId());
      activity.partners.add(partner);
    }
    activity.peopleAdapter.notifyDataSetChanged();
    // Stored ratings drive the stars; values of 5 or more light all five, 0 or less none.
    activity.setScreenStars(bean.getData().getBeautyCoefficient());
    activity.setLevelStars(bean.getData().getDifficutyCoefficient());
  }

  /**
   * Shows the shared progress dialog, then sends a form request with the location and JSON output;
   * the reply goes to WeatherCallback. An exception thrown while sending is only printed.
   */
  static void requestWeather(RecordReportActivity activity, String location) {
    activity.showProgressDialog();
    java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
    params.put("location", location);
    params.put("output", "json");
    params.put("", "");
    params.put("mcode", "");
    try {
      HttpUtil.getForm("http://api.map.baidu.com/telematics/v3/weather", params, new WeatherCallback(activity));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The loading indicator is shown before the asynchronous map snapshot; MapSnapshotCallback
   * receives the bitmap.
   */
  static void takeMapSnapshot(RecordReportActivity activity) {
    LoadingDialogUtil.showLoading(activity);
    activity.baiduMap.snapshot(new MapSnapshotCallback(activity));
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record_report);
    // Registered here and unregistered in onDestroy; the subscriber methods below touch the bound
    // views and adapters set up later in this method.
    EventBus.getDefault().register(this);
    ButterKnife.bind(this);
    // Must be non-null: its histories feed the chart a few lines down and its figures fill two
    // text views.
    carData = MyApplicationLike.getInstance().getCarData();
    pictureList = new ArrayList<>();
    MyApplicationLike.getInstance().mImageLoader.displayImage(AppConstants.currentUser.getAvatar(),mCivCardPeopleHead, imageOptions);

    // The chart allows touch, drag, pinch zoom and highlight-on-drag, and hides its description.
    mChart1.setOnChartGestureListener(RecordReportActivity.this);
    mChart1.setOnChartValueSelectedListener(RecordReportActivity.this);
    mChart1.setDrawGridBackground(false);
    mChart1.getDescription().setEnabled(false);
    mChart1.setTouchEnabled(true);
    mChart1.setDragEnabled(true);
    mChart1.setScaleEnabled(true);
    mChart1.setPinchZoom(true);
    mChart1.setHighlightPerDragEnabled(true);
    mChart1.getXAxis().setEnabled(true);
    mChart1.setDrawBorders(false);

    {
      LimitLine desc = new LimitLine(10f, "Index 10");
      desc.setLineWidth(4f);
      desc.enableDashedLine(10f, 10f, 0f);
      desc.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);

      desc.setTextSize(10f);
    }
    {
      // X labels are hidden and the axis is fixed from 0 to 99, matching the 100 slots updateChart
      // always fills.
      XAxis mXAxis = mChart1.getXAxis();
      mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      mXAxis.setTextSize(10f);
      mXAxis.setTextColor(Color.WHITE);
      mXAxis.setDrawAxisLine(true);
      mXAxis.setDrawGridLines(false);
      mXAxis.setDrawLabels(false);
      mXAxis.setAxisMinimum(0f);
      mXAxis.setAxisMaximum(99f);
    }
    {
      // The left axis carries the power series (AxisDependency.LEFT) with grid lines; both axes
      // start at 0.
      YAxis leftAxis = mChart1.getAxisLeft();
      leftAxis.setLabelCount(6);
      leftAxis.setTextColor(Color.WHITE);
      leftAxis.setAxisMinimum(0f);
      leftAxis.setDrawZeroLine(false);
      leftAxis.setDrawAxisLine(true);
      leftAxis.setTextSize(10f);
      leftAxis.setDrawGridLines(true);
      leftAxis.setGranularityEnabled(true);
    }
    {
      // The right axis carries the speed series and draws no grid lines, so only the power grid
      // shows.
      YAxis rightAxis = mChart1.getAxisRight();
      rightAxis.setLabelCount(6);
      rightAxis.setTextColor(Color.WHITE);
      rightAxis.setAxisMinimum(0f);
      rightAxis.setDrawZeroLine(false);
      rightAxis.setDrawAxisLine(true);
      rightAxis.setTextSize(10f);
      rightAxis.setDrawGridLines(false);
      rightAxis.setGranularityEnabled(false);
    }

    // First draw uses the live car histories; a server record later replaces these series through
    // showRouteInfo.
    updateChart(carData.getRpmHistory(),carData.getSpeedHistory());
    mChart1.getLegend().setForm(Legend.LegendForm.LINE);
    BitmapFactory.Options options=new BitmapFactory.Options();
    imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.new_avatar)
        .cacheInMemory()
        .cacheOnDisc()
        .considerExifParams(true)
        .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .decodingOptions(options)
        .resetViewBeforeLoading()
        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
        .build();
    String[] carReportInfo= getResources().getStringArray(R.array.car_report_info);

    UserData userData = AppConstants.currentUser;
    // mTvCarMaxPower shows carData.getTripDuration() and mTvCarMaxSpeed shows carData.getRange(),
    // each rounded half-up to one decimal.
    mTvCarMaxPower.setText(new BigDecimal(carData.getTripDuration()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "");
    mTvCarMaxSpeed.setText(new BigDecimal(carData.getRange()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "");
    // Only the KM and MILE metrics assign units; with no user, no metric or another value, all
    // three stay null and the grid receives nulls.
    if (userData != null && userData.getMetric() != null) {
      if (userData.getMetric() == AppConstants.Metric.KM) {
        speedUnit = "";
        lengthUnit = "";
        powerUnit = "";
      } else if (userData.getMetric() == AppConstants.Metric.MILE) {
        speedUnit = "";
        lengthUnit = "mile";
        powerUnit = "";
      }
    }

    // The store name joins "route" with the user id, so each user's stored routes are read from a
    // separate store.
    routeDao = new RouteInfoStore(this,"route" + AppConstants.currentUser.getUserId());
    MapView.setMapCustomEnable(false);
    geoCoder = com.baidu.mapapi.search.geocode.GeoCoder.newInstance();
    // Results of reverse geocodes started in drawRoute go to the listener built in the
    // constructor.
    geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
    baiduMap = mMapView.getMap();
    baiduMap.getUiSettings().setCompassEnabled(false);

    CoordinateUtils coordinateUtils = new CoordinateUtils();
    mMapView.showZoomControls(false);
    // Touches on the map's first child go to NestedScrollTouchListener, which is given this
    // activity.
    mMapView.getChildAt(0).setOnTouchListener(new NestedScrollTouchListener(this));
    try {
      // Starting zoom level 15; drawRoute later only moves the centre, so this zoom is kept.
      MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(15.0f);
      baiduMap.animateMapStatus(zoomUpdate);
    } catch (NumberFormatException e) {
    }
    mIvCardLog.setImageBitmap(ViewHelper.tintBitmap(this,R.drawable.car_log_new,getResources().getColor(R.color.white)));
    mRvRecordNearybyPeople.setNestedScrollingEnabled(false);
    mRvRecordAddPeople.setNestedScrollingEnabled(false);
    mRvRecordAddPic.setNestedScrollingEnabled(false);
    // Photos and summary figures use 3-column grids, partners 6 columns, nearby people a
    // horizontal row; nested scrolling is off on all three lists set above.
    mRvRecordAddPic.setLayoutManager(new FullyGridLayoutManager(this, 3));
    mapList = new ArrayList<>();
    picturePaths = new ArrayList<>();
    picAdapter = new RecordCarPicAdapter(RecordReportActivity.this,pictureList);
    mRvRecordAddPic.setAdapter(picAdapter);
    mRvSpeedInfo.setLayoutManager(new FullyGridLayoutManager(this, 3));
    speedInfoAdapter = new CardSpeedInfoAdapter(this,carReportInfo);
    mRvSpeedInfo.setAdapter(speedInfoAdapter);
    mRvRecordAddPeople.setLayoutManager(new FullyGridLayoutManager(this, 6));
    peopleAdapter = new RecordCarPeopleAdapter(this,partners,imageOptions);
    mRvRecordAddPeople.setAdapter(peopleAdapter);
    mRvRecordNearybyPeople.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
    nearbyPeopleAdapter = new RecordCardNearyPeopleAdapter(this,nearbyPeople,imageOptions);
    mRvRecordNearybyPeople.setAdapter(nearbyPeopleAdapter);
    // Launch paths are tried in order: a non-empty recordId string, an int routeId other than -1,
    // a parcelable routesInfo, a name key, and otherwise a long id into the local store.
    String recordId = getIntent().getStringExtra("recordId");
    if (recordId!=null&&!recordId.equals("")) {
      routeId = recordId;
      loadRecord();
    }else if (getIntent() != null && getIntent().getExtras() != null) {
      Bundle extras = getIntent().getExtras();
      // The -1 default marks the extra as absent, so a real int routeId of -1 would fall through
      // to the next checks.
      if (getIntent().getIntExtra("routeId", -1) != -1) {
        routeId = "" +getIntent().getIntExtra("routeId", 0);
        loadRecord();
      } else if (extras.containsKey("routesInfo")) {
        RoutesInfo info = extras.getParcelable("routesInfo");
        drawRoute(info.getRouteGps());
        routeId = info.getRouteId();
      } else if (extras.containsKey("name")) {
        Double length = extras.getDouble("distance");
        DecimalFormat df = new DecimalFormat("#.##");
        String format = df.format(length/1000);
        Double time = extras.getDouble("time");
        // Without a route string, a non-empty string routeId loads the record from the server and
        // anything else closes the activity; with a route string it is drawn directly.
        if (!extras.containsKey("route")||(extras.containsKey("route")&&extras.getString("route")==null)) {
          if (extras.getString("routeId")!=null&&!extras.getString("routeId").equals("")) {
            routeId = extras.getString("routeId");
            loadRecord();
          } else {
            finish();
          }
        } else {
          drawRoute(extras.getString("route"));
        }
      } else {
        // getLong returns 0 when the key is absent, and loadRoute must return a route, since its
        // fields are read at once.
        long id = extras.getLong("id");
        String s = id+"233";
        RouteInfo route = routeDao.loadRoute(id);
        double lengthMeters = route.getRouteLength();
        routeId = route.getRouteId();
        DecimalFormat df = new DecimalFormat("#.##");
        String format = df.format(lengthMeters/1000);
        double rideTimeSeconds = route.getRideTime();
        drawRoute(route.getRouteGps());
        rideTime = route.getRideTime();
        String recordTime = route.getRecordTime();
        mTvRecordName.setText(AppConstants.currentUser.getUserName());
        mTvRecordTime.setText(TimeUtil.getDayFormat().format(new Date(System.currentTimeMillis())));
        mTvRecordTitleTime.setText(TimeUtil.formatClock(recordTime)+"——"+TimeUtil.getClockFormat().format(new Date(System.currentTimeMillis())));
        // The car type is the sku text before the first '-', e.g. "ABC-12" gives "ABC"; a sku
        // starting with '-' gives an empty type and a blank label.
        carTypeName = carData.getSku().split("-")[0];
        if (carTypeName == null || carTypeName.isEmpty()) {
          mTvRecordCartype.setText("");
        }else {
          mTvRecordCartype.setText(getString(R.string.app_name)+carTypeName);
        }
        routeLength = route.getRouteLength()/1000.0;
        averageSpeed = route.getAverageSpeed();
        if (carData!=null) {
          // In this path the five figures come from CarData: average, tripDuration, power, heading
          // and range, in the order assigned here.
          carAveragePower = carData.getAverage();
          carMaxPower = carData.getTripDuration();
          carRouteLength = carData.getPower();
          carAverageSpeed = carData.getHeading();
          carMaxSpeed = carData.getRange();
        }
        // Same seconds-to-unit choice and one-decimal rounding as in showRouteInfo, for example
        // 5400 seconds shows as 1.5.
        String carChartReportRideTime;
        String carChartReportRideTimeUi;
        if (rideTime<60) {
          carChartReportRideTime = String.valueOf(rideTime);
          carChartReportRideTimeUi = "";
        }else if (rideTime<3600) {
          double rideTimePerMinito = rideTime/60;
          carChartReportRideTime = String.valueOf(new BigDecimal(rideTimePerMinito).setScale(1,BigDecimal.ROUND_HALF_UP ).floatValue());
          carChartReportRideTimeUi = "min";
        }else {
          double rideTimePerMinito = rideTime/3600;
          carChartReportRideTime = String.valueOf(new BigDecimal(rideTimePerMinito).setScale(1,BigDecimal.ROUND_HALF_UP ).floatValue());
          carChartReportRideTimeUi = "";
        }
        String[] carChartReportInfoUi = {
            carChartReportRideTimeUi,
            powerUnit,
            powerUnit,
            lengthUnit,
            speedUnit,
            speedUnit,
            lengthUnit,
            speedUnit,
            speedUnit };
        String[] carChartReportInfo = {
            carChartReportRideTime,
            "" + new BigDecimal(carAveragePower).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
            "" + new BigDecimal(carMaxPower).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
            "" + new BigDecimal(carRouteLength).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
            "" + new BigDecimal(carAverageSpeed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
            "" + new BigDecimal(carMaxSpeed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
            "" + new BigDecimal(routeLength.doubleValue()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
            "" + new BigDecimal(averageSpeed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue(),
            "" + new BigDecimal(carMaxSpeed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()
        };
        speedInfoAdapter.updateData(carChartReportInfoUi,carChartReportInfo);


      }
    }
  }

  /**
   * The shared PictureSelectState bitmaps and load index are reset so the next picture selection
   * starts empty.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    geoCoder.destroy();
    PictureSelectState.bitmaps.clear();
    PictureSelectState.loadIndex=0;
    EventBus.getDefault().unregister(this);
  }

  /**
   * Message types: 1 opens the album, 2 opens the image pager at the tapped index, 3 reloads
   * nearby people for the stored point, 4 opens partner search with request code 2, and 5 deletes
   * the picture at the given position.
   */
  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)  public void onEventMainThread(BleconnectMsg msg) {
    switch (msg.getType()) {
      case 1:
        Intent albumIntent = new Intent(this, AlbumPicActivity.class);
        startActivity(albumIntent);
        break;

      case 2:
        int pictureClickCount = msg.getCount();
        // The pager receives every picture URL in list order, and the tapped count becomes its
        // start index.
        String[] urls = new String[pictureList.size()];
        for(int i = 0;i<pictureList.size();i++){
          urls[i] = pictureList.get(i).getUrl();
        }
        Intent imageIntent = new Intent(this, ImagePagerActivity.class);
        imageIntent.putExtra("image_urls", urls);
        imageIntent.putExtra("image_index", pictureClickCount);
        startActivity(imageIntent);
        break;
      case 3:
        loadNearbyPeople(latitude,longitude);
        break;
      case 4:
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("type", 1);
        // The chosen partner comes back in onActivityResult under request code 2.
        startActivityForResult(intent, 2);
        break;
      case 5:
        int position = msg.getCount();
        showProgressDialog();
        OkhttpRequest request = new OkhttpRequest();
        // The position must lie inside pictureList; PictureDeleteCallback is given the same
        // position.
        request.put("routePictureId", pictureList.get(position).getRoutePictureId()+"");
        try {
          HttpUtil.postJsonData(ApiUrls.DELETE_ROUTE_PICTURE, request, new PictureDeleteCallback(RecordReportActivity.this,this,position));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }

  /**
   * A person whose userId is already among the partners is ignored; otherwise they are appended.
   * Each partner userId must be non-null for the equals call.
   */
  @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)  public void onEventMainThread(NearbyPeople people) {
    for (int i = 0;i<partners.size();i++){
      if(partners.get(i).getUserId().equals(people.getUserId())){
        return;
      }
    }
    partners.add(people);
    peopleAdapter.people = partners;
    peopleAdapter.notifyDataSetChanged();
  }

  /**
   * Decodes the picture scaled to the screen size, rotates it when its stored orientation is
   * non-zero, and writes it as a quality-100 JPEG into an inmotion folder on external storage. The
   * path is returned even when writing failed, and mkdir creates only that last folder.
   */
  public final String saveScaledImage(String picturePath) {
    SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.US);
    String filepath =
        Environment.getExternalStorageDirectory() + "/inmotion/" + dateFormat.format(new Date()) + ".jpg";
    String folderPath = Environment.getExternalStorageDirectory() + "/inmotion/";
    int digree = BitmapUtil.readPictureDegree(picturePath);
    File folder = new File(folderPath);
    if (!folder.exists()) {
      folder.mkdir();
    }
    File file = new File(filepath);

    try {
      DisplayMetrics dm = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(dm);
      int mScreenWidth = dm.widthPixels;
      int mScreenHeight = dm.heightPixels;
      int degree = BitmapUtil.readPictureDegree(picturePath);
      Bitmap bitmap = BitmapUtil.decodeScaledBitmap(picturePath, degree, mScreenWidth, mScreenHeight);
      Bitmap savedBitmap;
      if (digree != 0) {
        savedBitmap = BitmapUtil.rotateBitmap(digree, bitmap);
      } else {
        savedBitmap = bitmap;
      }

    /* 小图保存到sdcard */
      FileOutputStream fos = new FileOutputStream(file);

      if (savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
        fos.flush();
        fos.close();
      }

    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return filepath;

  }

  @Override protected void onRestart() {
    super.onRestart();
  }
  /**
   * Without a token the dialog is closed and a toast shown. Otherwise the encoded token of token
   * plus timestamp and a JSON body with the point, count 20 and mapType 3 are posted, tagged with
   * this activity; NearbyPeopleCallback receives the reply.
   */
  private void loadNearbyPeople(double latitude,double longitude){
    showProgressDialog();
    if (AppConstants.token == null) {
      progressDialog.dismiss();
      Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
    } else {
      TimeUtil timeUtil = new TimeUtil();
      java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
      JSONObject json = new JSONObject();

      try {
        String token = TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp());
        params.put("token", token);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("count",20);
        json.put("mapType",3);
        params.put("data", json.toString());
        HttpUtil.postWithTag(this, ApiUrls.NEARBY_PEOPLE, params, new NearbyPeopleCallback(this));
      } catch (Exception e) {
        progressDialog.dismiss();
        e.printStackTrace();
      }
    }
  }
  /**
   * Created lazily, not cancelable, and reused by every request this screen starts.
   */
  ProgressDialog progressDialog;

  final void showProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setCancelable(false);
    }

    progressDialog.show();
  }
  /**
   * A cancelled result returns before either request code is examined.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_CANCELED) {
      return;
    }
    if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
      Uri selectedImage = data.getData();
      String[] filePathColumn = { MediaStore.Images.Media.DATA };

      Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
      cursor.moveToFirst();

      String s = filePathColumn[0];
      int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
      String picturePath = cursor.getString(columnIndex);
      cursor.close();
    }else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
      Bundle bundle = data.getExtras();
      NearbyPeople people = new NearbyPeople();
      people.setAvatar(bundle.getString("avatar"));
      people.setUserId(bundle.getString("userId"));
      people.setUserName(bundle.getString("userName"));
      partners.add(people);
      peopleAdapter.people = partners;
      peopleAdapter.notifyDataSetChanged();
    }
  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * Parses the encoded GPS string, clears all overlays, and redraws. One point gives only a start
   * marker; two or more add an end marker and a polyline through every point.
   */
  private void drawRoute(String routeGps){
    routeLocations = ByteUtils.parseLocations(routeGps);
    List<LatLng> points = new ArrayList<>();
    for (LocationEntity entity : routeLocations) {
      points.add(new LatLng(entity.getLatitude(), entity.getLongitude()));
    }
    baiduMap.clear();
    if (points.size() > 0) {
      BitmapDescriptor startPoint =
          BitmapDescriptorFactory.fromResource(R.drawable.map_start_point);
      MarkerOptions startOptions = new MarkerOptions()
          .position(points.get(0))
          .icon(startPoint);
      baiduMap.addOverlay(startOptions);
    }
    if (points.size() >= 2) {
      BitmapDescriptor endPoint = BitmapDescriptorFactory.fromResource(R.drawable.map_end_point);
      MarkerOptions endOptions = new MarkerOptions()
          .position(points.get(points.size() - 1))
          .icon(endPoint);
      baiduMap.addOverlay(endOptions);

      PolylineOptions mPolyline = new PolylineOptions().points(points).color(0xFFFA591E).width(8);
      baiduMap.addOverlay(mPolyline);
    }
    // With at least one point the map centres on it, its coordinates are kept, nearby people are
    // requested, and a reverse geocode starts only while routeInfo is null.
    if (points.size()!=0) {
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(points.get(0));
      baiduMap.animateMapStatus(mapStatusUpdate);
      latitude = points.get(0).latitude;
      longitude = points.get(0).longitude;
      loadNearbyPeople(latitude,longitude);
      if (routeInfo==null){
        geoCoder.reverseGeoCode(
            new com.baidu.mapapi.search.geocode.ReverseGeoCodeOption()
                .location(new LatLng(latitude, longitude)));
      }
    }
  }
  /**
   * The route id is wrapped in a JSON body under the data key and posted with the user token;
   * RouteInfoCallback receives the record, and the dialog is shown first.
   */
  private void loadRecord() {
    showProgressDialog();
      java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
      JSONObject json = new JSONObject();

      try {
        json.put("routeId", routeId);
        params.put("data", json.toString());
        try {
          HttpUtil.postWithToken(ApiUrls.routeInfoUrl, params, new RouteInfoCallback(this,this));
        } catch (Exception e) {
          e.printStackTrace();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
  }
  /**
   * Both series always have 100 slots, and n values fill slots 100-n to 99; e.g. 30 powers fill
   * slots 70 to 99 while 0 to 69 stay at 0. Each list must hold at most 100 values.
   */
  private void updateChart(LinkedList<Float> carPowers,LinkedList<Double> carSpeeds) {
    // always 100 points; the latest values fill the end of the range
    ArrayList<Entry> powerValues = new ArrayList<>();
    for (int i = 0; i < 100; i++) {
      powerValues.add(new Entry(i, 0f, null));
    }
    for (int i = 0; i < carPowers.size(); i++) {
      powerValues.get(100 - carPowers.size() + i).setY(carPowers.get(i));
    }
    ArrayList<Entry> speedValues = new ArrayList<>();
    for (int i = 0; i < 100; i++) {
      speedValues.add(new Entry(i, 0f, null));
    }
    for (int i = 0; i < carSpeeds.size(); i++) {
      speedValues.get(100 - carSpeeds.size() + i).setY((float)carSpeeds.get(i).doubleValue());
    }
    LineDataSet powerSet;
    LineDataSet speedSet;
    // Later calls reuse the existing data sets, index 0 for power and 1 for speed, and only swap
    // their values; the first call builds both.
    if (mChart1.getData() != null &&
        mChart1.getData().getDataSetCount() > 0) {
      powerSet = (LineDataSet) mChart1.getData().getDataSetByIndex(0);
      speedSet = (LineDataSet) mChart1.getData().getDataSetByIndex(1);
      powerSet.setValues(powerValues);
      speedSet.setValues(speedValues);
      mChart1.getData().notifyDataChanged();
      mChart1.notifyDataSetChanged();
    } else {
      powerSet = new LineDataSet(powerValues, "");
      powerSet.enableDashedLine(10f, 5f, 0f);
      powerSet.setAxisDependency(YAxis.AxisDependency.LEFT);
      powerSet.setColor(Color.WHITE);
      powerSet.setCircleColor(Color.WHITE);
      powerSet.setLineWidth(1.0f);
      powerSet.setCircleRadius(3f);
      powerSet.setDrawFilled(false);
      powerSet.setHighLightColor(Color.rgb(244, 117, 117));
      powerSet.setDrawCircleHole(false);
      speedSet = new LineDataSet(speedValues, "");
      speedSet.enableDashedLine(10f, 5f, 0f);
      speedSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
      speedSet.setColor(0x88FFFFFF);
      speedSet.setCircleColor(Color.WHITE);
      speedSet.setLineWidth(1.0f);
      speedSet.setCircleRadius(3f);
      speedSet.setFillAlpha(0x88);
      speedSet.setDrawFilled(true);
      speedSet.setFillColor(Color.WHITE);
      speedSet.setDrawCircleHole(false);
      speedSet.setHighLightColor(Color.rgb(244, 117, 117));
      LineData data =
          new LineData(powerSet,speedSet);
      data.setValueTextColor(Color.WHITE);
      data.setValueTextSize(9f);
      mChart1.setData(data);
    }

    // These settings run on every call, so both the new and the reused sets end up without values
    // or circles and the speed line stays cubic.
    powerSet.setDrawValues(false);
    powerSet.setDrawCircles(false);
    speedSet.setDrawValues(false);
    speedSet.setDrawCircles(false);
    speedSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
  }
  @Override public final void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    new StringBuilder("START, x: ").append(me.getX()).append("").append(me.getY());
  }
  @Override public final void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    new StringBuilder("END, lastGesture: ").append(lastPerformedGesture);
    // Any gesture other than a single tap clears the highlight when it ends.
    if(lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
      mChart1.highlightValues(null);
  }
  @Override public final void onChartLongPressed(MotionEvent me) {
  }
  @Override public final void onChartDoubleTapped(MotionEvent me) {
  }
  @Override public final void onChartSingleTapped(MotionEvent me) {
  }
  @Override public final void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    new StringBuilder("Chart flinged. VeloX: ").append(velocityX).append(", VeloY: ").append(velocityY);
  }
  @Override public final void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    new StringBuilder("ScaleX: ").append(scaleX).append(", ScaleY: ").append(scaleY);
  }
  @Override public final void onChartTranslate(MotionEvent me, float dX, float dY) {
    new StringBuilder("").append(dX).append("").append(dY);
  }

  @Override public final void onValueSelected(Entry e, Highlight h) {
    e.toString();
    new StringBuilder("").append(mChart1.getLowestVisibleX()).append(", high: ").append(mChart1.getHighestVisibleX());
    new StringBuilder("xmin: ").append(mChart1.getXChartMin()).append(", xmax: ").append(mChart1.getXChartMax()).append(", ymin: ")
        .append(mChart1.getYChartMin()).append("").append(mChart1.getYChartMax());
  }

  @Override public final void onNothingSelected() {
  }


  /**
   * The star views set a rating from 1 to 5; the commit view posts the report.
   */
  @OnClick({ R.id.iv_back, R.id.iv_screen_star_1, R.id.iv_screen_star_2, R.id.iv_screen_star_3, R.id.iv_screen_star_4, R.id.iv_screen_star_5, R.id.iv_level_star_1, R.id.iv_level_star_2, R.id.iv_level_star_3, R.id.iv_level_star_4, R.id.iv_level_star_5, R.id.tv_report_commit }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_screen_star_1:
        setScreenStars(1);
        break;
      case R.id.iv_screen_star_2:
        setScreenStars(2);
        break;
      case R.id.iv_screen_star_3:
        setScreenStars(3);
        break;
      case R.id.iv_screen_star_4:
        setScreenStars(4);
        break;
      case R.id.iv_screen_star_5:
        setScreenStars(5);
        break;
      case R.id.iv_level_star_1:
        setLevelStars(1);
        break;
      case R.id.iv_level_star_2:
        setLevelStars(2);
        break;
      case R.id.iv_level_star_3:
        setLevelStars(3);
        break;
      case R.id.iv_level_star_4:
        setLevelStars(4);
        break;
      case R.id.iv_level_star_5:
        setLevelStars(5);
        break;
      case R.id.tv_report_commit:
        // Every figure is posted as text. The power and speed series come from the live CarData
        // histories, not the loaded record, and maxSpeed and carMaxSpeed both carry carMaxSpeed.
        showProgressDialog();
        java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
        JSONObject json = new JSONObject();

        try {
          json.put("routeId",""+routeId);
          json.put("carRouteLength",""+carRouteLength);
          json.put("carAverageSpeed",""+carAverageSpeed);
          json.put("carMaxSpeed",""+carMaxSpeed);
          json.put("maxSpeed",""+carMaxSpeed);
          json.put("carAveragePower",""+carAveragePower);
          json.put("carMaxPower",""+carMaxPower);
          json.put("weather",""+weather);
          json.put("temperature",""+temperature);
          json.put("beautyCoefficient",""+beautyCoefficient);
          json.put("difficutyCoefficient",""+difficultyCoefficient);
          json.put("description",""+mEtRecordDescription.getText().toString());
          StringBuffer carPowerStringBuffer = new StringBuffer();
          // Histories are joined with commas and no trailing comma, e.g. 3, 5 and 8 become
          // "3,5,8"; an empty history gives an empty string.
          for (int i = 0 ; i < carData.getRpmHistory().size();i++) {
            carPowerStringBuffer.append(carData.getRpmHistory().get(i));
            if (i<carData.getRpmHistory().size()-1) {
              carPowerStringBuffer.append(",");
            }
          }
          StringBuffer carSpeedStringBuffer = new StringBuffer();
          for (int i = 0 ; i < carData.getSpeedHistory().size();i++) {
            carSpeedStringBuffer.append(carData.getSpeedHistory().get(i));
            if (i<carData.getSpeedHistory().size()-1) {
              carSpeedStringBuffer.append(",");
            }
          }
          // Partner ids are joined the same way, e.g. "12,34".
          StringBuffer partnersStringBuffer = new StringBuffer();
          for (int i = 0 ; i < partners.size();i++) {
            partnersStringBuffer.append(partners.get(i).getUserId());
            if (i<partners.size()-1) {
              partnersStringBuffer.append(",");
            }
          }
          json.put("carPowers",""+carPowerStringBuffer.toString());
          json.put("carSpeeds",""+carSpeedStringBuffer.toString());

          json.put("partners",""+partnersStringBuffer.toString());
          json.put("carTypeName",carTypeName);
          json.put("weatherImageUrl",weatherImageUrl);
          params.put("data", json.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        try {
          // ReportRefreshCallback handles the server reply; an exception while sending is only
          // printed.
          HttpUtil.postWithToken(ApiUrls.SAVE_ROUTE_REPORT, params, new ReportRefreshCallback(this,this));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Star i turns yellow when level is at least i; level 3 gives yellow stars 1 to 3 and gray 4 and
   * 5. The level is stored as the difficulty posted on commit.
   */
  private void setLevelStars(int level) {
    difficultyCoefficient = level;
    if (level>0) {
      mIvLevelStar1.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvLevelStar1.setBackgroundResource(R.drawable.star_gray);
    }
    if (level>=2) {
      mIvLevelStar2.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvLevelStar2.setBackgroundResource(R.drawable.star_gray);
    }
    if (level>=3) {
      mIvLevelStar3.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvLevelStar3.setBackgroundResource(R.drawable.star_gray);
    }
    if (level>=4) {
      mIvLevelStar4.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvLevelStar4.setBackgroundResource(R.drawable.star_gray);
    }
    if (level>=5) {
      mIvLevelStar5.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvLevelStar5.setBackgroundResource(R.drawable.star_gray);
    }
  }

  /**
   * Same star rule for the scenery row; the level is stored as the beauty value posted on commit.
   */
  private void setScreenStars(int level) {
    beautyCoefficient = level;
    if (level>0) {
      mIvScreenStar1.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvScreenStar1.setBackgroundResource(R.drawable.star_gray);
    }
    if (level>=2) {
      mIvScreenStar2.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvScreenStar2.setBackgroundResource(R.drawable.star_gray);
    }
    if (level>=3) {
      mIvScreenStar3.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvScreenStar3.setBackgroundResource(R.drawable.star_gray);
    }
    if (level>=4) {
      mIvScreenStar4.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvScreenStar4.setBackgroundResource(R.drawable.star_gray);
    }
    if (level>=5) {
      mIvScreenStar5.setBackgroundResource(R.drawable.star_yellow);
    } else{
      mIvScreenStar5.setBackgroundResource(R.drawable.star_gray);
    }
  }

  /**
   * ButterKnife fills these fields in onCreate after setContentView, so no view field may be used
   * before that.
   */
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_record_title_time) TextView mTvRecordTitleTime;
  @BindView(R.id.tv_record_title) TextView mTvRecordTitle;
  @BindView(R.id.tv_record_card_tile) TextView mTvRecordCardTile;
  @BindView(R.id.iv_screen_star_1) ImageView mIvScreenStar1;
  @BindView(R.id.iv_screen_star_2) ImageView mIvScreenStar2;
  @BindView(R.id.iv_screen_star_3) ImageView mIvScreenStar3;
  @BindView(R.id.iv_screen_star_4) ImageView mIvScreenStar4;
  @BindView(R.id.iv_screen_star_5) ImageView mIvScreenStar5;
  @BindView(R.id.ll_screen) LinearLayout mLlScreen;
  @BindView(R.id.iv_level_star_1) ImageView mIvLevelStar1;
  @BindView(R.id.iv_level_star_2) ImageView mIvLevelStar2;
  @BindView(R.id.iv_level_star_3) ImageView mIvLevelStar3;
  @BindView(R.id.iv_level_star_4) ImageView mIvLevelStar4;
  @BindView(R.id.iv_level_star_5) ImageView mIvLevelStar5;
  @BindView(R.id.ll_level) LinearLayout mLlLevel;
  @BindView(R.id.civ_card_people_head) CircleImageView mCivCardPeopleHead;
  @BindView(R.id.tv_record_name) TextView mTvRecordName;
  @BindView(R.id.tv_record_time) TextView mTvRecordTime;
  @BindView(R.id.tv_record_cartype) TextView mTvRecordCartype;
  @BindView(R.id.tv_record_nearby_people) TextView mTvRecordNearbyPeople;
  @BindView(R.id.rv_record_nearyby_people) RecyclerView mRvRecordNearybyPeople;
  @BindView(R.id.tv_car_max_speed) TextView mTvCarMaxSpeed;
  @BindView(R.id.cv_1) CardView mCv1;
  @BindView(R.id.cv_map) CardView mCvMap;
  @BindView(R.id.bmapView) MapView mMapView;
  @BindView(R.id.iv_map) ImageView mIvMap;
  @BindView(R.id.iv_record_weather) ImageView mIvRecordWeather;
  @BindView(R.id.tv_record_weather) TextView mTvRecordWeather;
  @BindView(R.id.tv_car_max_power) TextView mTvCarMaxPower;
  @BindView(R.id.rv_speed_info) RecyclerView mRvSpeedInfo;
  @BindView(R.id.chart1) LineChart mChart1;
  @BindView(R.id.tv_record_add_people) TextView mTvRecordAddPeople;
  @BindView(R.id.rv_record_add_people) RecyclerView mRvRecordAddPeople;
  @BindView(R.id.et_record_description) EditText mEtRecordDescription;
  @BindView(R.id.nsv_record_report) NestedScrollView mNsvRecordReport;
  @BindView(R.id.tv_report_commit) TextView mTvReportCommit;
  @BindView(R.id.tv_record_add_pic) TextView mTvRecordAddPic;
  @BindView(R.id.rv_record_add_pic) RecyclerView mRvRecordAddPic;
  @BindView(R.id.ll_1) LinearLayout mLl1;
  @BindView(R.id.v_1) View mV1;
  @BindView(R.id.v_5) View mV5;
  @BindView(R.id.v_2) View mV2;
  @BindView(R.id.v_6) View mV6;
  @BindView(R.id.v_4) View mV4;
  @BindView(R.id.ll_2) LinearLayout mLl2;
  @BindView(R.id.iv_card_log) ImageView mIvCardLog;
  @BindView(R.id.ll_3) LinearLayout mLl3;
  /**
   * Assigned in the constructor and registered on the GeoCoder in onCreate.
   */
  private OnGetGeoCoderResultListener geoCoderListener;

}

/*
 * Shows the current car's driving route on a Google map for a chosen period and lets the user
 * share a snapshot of the map. onCreate binds the views and calls loadRoute. loadRoute turns
 * routeType into start and end times in seconds (1 today, 2 the last three days, 3 the last seven
 * days, 4 a custom range filled in by onActivityResult) and posts them through requestRoute, with
 * RouteCallback taking the reply. splitRouteByGap draws routePoints as polylines and breaks the
 * line wherever consecutive points are more than 1000 m apart. The popup menu and the custom-range
 * result both change routeType, so updateTitle and loadRoute have to run again afterwards.
 */
package com.bralatix.MyCars.GoogleMap;

import com.bralatix.util.LoadingDialogUtil;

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

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.Map.TextListAdapter;
import com.bralatix.Share.ShareActivity;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;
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

import org.json.JSONObject;

public class MyrouteActivityWithGoogle extends CommonActivity2
  implements View.OnClickListener
{
  /**
   * Earth radius in kilometres; distanceBetween multiplies the angular distance by it and then
   * scales the result to metres.
   */
  private static double earthRadius = 6378.1369999999997D;
  GoogleMap map;
  private RelativeLayout selectLayout;
  private TextView titleText;
  private LinearLayout backLayout;
  private ImageButton backButton;
  private ImageButton addButton;
  private String startTime;
  private String endTime;
  PopupWindow popupWindow;
  /**
   * Selects the period that loadRoute and updateTitle use; values 1 to 4 are handled, and the
   * screen starts at 1 (today).
   */
  int routeType = 1;
  private View popupView;
  private ListView popupList;
  private ArrayList<String> popupItems;
  ImageView scrollIcon;
  RelativeLayout loadingLayout;
  /**
   * Both values are read once from the application singleton when the activity is built.
   * requestRoute only checks that carList is non-empty, then takes the car id from currentCar.
   */
  private ArrayList<CarData> carList = MyApplicationLike.getInstance().getCarDataArrayList();

  private CarData currentCar = MyApplicationLike.getInstance().getCarData();
  Double latitude;
  Double longitude;
  /**
   * Route points in travel order. splitRouteByGap can remove outliers from this list, and
   * requestEndPointConversion reads its last element.
   */
  ArrayList<LatLng> routePoints = new ArrayList<>();

  CoordinateConverter2 coordinateConverter = new CoordinateConverter2(this);

  Handler handler = new RouteMarkerHandler(this);

  // Converts the last point of the route; the result is delivered to the handler
  static void requestEndPointConversion(MyrouteActivityWithGoogle activity) {
    // The list must not be empty: get(0) throws IndexOutOfBoundsException on an empty list before
    // any conversion is requested.
    activity.routePoints.get(0);
    LatLng lastPoint = activity.routePoints.get(activity.routePoints.size() - 1);
    activity.coordinateConverter.reverseGeocodeCountry(lastPoint, activity.handler, 60);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_myroute_google);
    this.backLayout = ((LinearLayout)findViewById(R.id.toback));
    this.scrollIcon = ((ImageView)findViewById(R.id.scroll));
    this.loadingLayout = ((RelativeLayout)findViewById(R.id.ly));
    this.titleText = ((TextView)findViewById(R.id.titleTx));
    this.selectLayout = ((RelativeLayout)findViewById(R.id.select));
    this.backButton = ((ImageButton)findViewById(R.id.backBtn));
    this.addButton = ((ImageButton)findViewById(R.id.addBtn));
    this.map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

    this.titleText.setText(getString(R.string.layout_myroute));
    this.backButton.setOnClickListener(this);
    this.selectLayout.setOnClickListener(this);
    this.addButton.setOnClickListener(this);
    this.backLayout.setOnClickListener(this);
    // Replaces the title set just above with the period name for the current routeType, which is
    // today on first start.
    updateTitle();
    loadRoute();
  }

  /**
   * Each handled branch clears the old polylines before requesting again. For types 1 to 3 the end
   * is now and the start is local midnight minus N days; type 2, for example, starts at midnight
   * three days before today. Type 4 reuses the startTime and endTime set by onActivityResult. Any
   * other value does nothing.
   */
  public final void loadRoute() {
    switch (this.routeType) {
      case 1:
        this.map.clear();
        new TimeUtil();
        this.endTime = TimeUtil.getCurrentTime();
        this.startTime = daysAgoDate(0);
        requestRoute(this.startTime, this.endTime);
        break;
      case 2:
        this.map.clear();
        new TimeUtil();
        this.endTime = TimeUtil.getCurrentTime();
        this.startTime = daysAgoDate(3);
        requestRoute(this.startTime, this.endTime);
        break;
      case 3:
        this.map.clear();
        new TimeUtil();
        this.endTime = TimeUtil.getCurrentTime();
        this.startTime = daysAgoDate(7);
        requestRoute(this.startTime, this.endTime);
        break;
      case 4:
        this.map.clear();
        requestRoute(this.startTime, this.endTime);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onStop()
  {
    // Cancels the requests that requestRoute posted with postWithTag(this, ...), matching them by
    // the same tag.
    HttpUtil.cancelRequests(this);
    super.onStop();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.select:
      this.scrollIcon.setImageResource(R.drawable.scroll_up);

      // The popup and its four items are built on the first tap only; later taps reuse them.
      if (this.popupWindow == null) {
        LayoutInflater inflater = (LayoutInflater)getSystemService("layout_inflater");
        this.popupView = inflater.inflate(R.layout.pop_group_list, null);
        this.popupList = ((ListView)this.popupView.findViewById(R.id.listV));
        this.popupItems = new ArrayList<>();

        this.popupItems.add(getString(R.string.src_todayroute));
        this.popupItems.add(getString(R.string.src_recent3day));
        this.popupItems.add(getString(R.string.src_recent7day));
        this.popupItems.add(getString(R.string.src_custom));
        TextListAdapter adapter = new TextListAdapter(this, this.popupItems);
        this.popupList.setAdapter(adapter);
        // The popup is three quarters of the tapped view's width, and its height is that same
        // value plus 8 dp. Because of integer division, a 401 px view gives 401 / 4 * 3 = 300 px.
        this.popupWindow = new PopupWindow(this.popupView, view.getWidth() / 4 * 3, view.getWidth() / 4 * 3 + DisplayUtil.dpToPx(8.0F));
      }

      this.popupWindow.setFocusable(true);
      this.popupWindow.setOutsideTouchable(true);
      this.popupWindow.setOnDismissListener(new RoutePopupDismissListener(this));
      // Setting a background drawable lets touches outside the popup dismiss it on older platform
      // versions.
      this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
      getSystemService("window");
      // Centres the popup under the view. A 400 px view with a 300 px popup gives 200 - 150 = 50
      // px.
      int xOffset = view.getWidth() / 2 - this.popupWindow.getWidth() / 2;

      this.popupWindow.showAsDropDown(view, xOffset, 0);
      this.popupList.setOnItemClickListener(new RouteMenuItemClickListener(this));

      return;
    case R.id.toback:
      finish();
      return;
    case R.id.backBtn:
      finish();
      return;
    case R.id.addBtn:
      // When isRapidClickOne returns true, the tap is ignored.
      if (!ToastUtil.isRapidClickOne()) {
        LoadingDialogUtil.showLoading(this);
        Intent intent = new Intent(this, ShareActivity.class);
        Bundle bundle = new Bundle();
        SimpleDateFormat format = new SimpleDateFormat("", Locale.US);
        String path = Environment.getExternalStorageDirectory() + "/inmotion/" + format.format(new Date()) + ".jpg";
        // The folder is created if it is missing, before the snapshot is written into it.
        File directory = new File(Environment.getExternalStorageDirectory() + "/inmotion/");
        if (!directory.exists()) {
          directory.mkdirs();
        }
        // GoogleMap.snapshot delivers the bitmap later to SnapshotCallback, which receives the
        // path. The share screen is started right away with the same path under "path" and type 5.
        this.map.snapshot(new SnapshotCallback(path));
        bundle.putString("path", path);
        bundle.putInt("type", 5);
        intent.putExtras(bundle);
        startActivity(intent);
        LoadingDialogUtil.hideLoading();
      }
      return;
    default:
      return;
    }
  }

  /**
   * Values other than 1 to 4 leave the title unchanged.
   */
  final void updateTitle() {
    switch (this.routeType) {
    case 1:
      this.titleText.setText(getString(R.string.src_todayroute));
      return;
    case 2:
      this.titleText.setText(getString(R.string.src_recent3day));
      return;
    case 3:
      this.titleText.setText(getString(R.string.src_recent7day));
      return;
    case 4:
      this.titleText.setText(getString(R.string.src_custom));
    }
  }

  // Start of the day the given number of days ago, in seconds
  private static String daysAgoDate(int days)
  {
    // Formatting with yyyy-MM-dd and parsing the result back drops the time of day, which leaves
    // local midnight of today.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    String today = format.format(new Date());
    Date date = null;
    try {
      date = format.parse(today);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // The day offset is computed in int milliseconds. Three days is 259,200,000 and seven is
    // 604,800,000. The product still fits for up to 24 days, but 25 days overflows int.
    return formatSeconds(date.getTime() - days * 24 * 3600 * 1000);
  }

  /**
   * Parses a yyyy-MM-dd string as local midnight and returns it in seconds. If parsing fails, date
   * stays null and getTime throws NullPointerException.
   */
  private static String dateToSeconds(String dateText) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    try {
      date = format.parse(dateText);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return formatSeconds(date.getTime());
  }

  private static String formatSeconds(long millis) {
    // Converts milliseconds to seconds, keeping up to six decimals and dropping trailing zeros:
    // 1234500 ms gives "1234.5" and 1000 ms gives "1".
    return new DecimalFormat("#.######").format(millis / 1000.0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only requestCode 1 with resultCode 1 is handled. With no extras, the previous start and end
    // times are kept, but routeType still becomes 4 and the route reloads.
    if (requestCode == 1 && resultCode == 1) {
      Bundle extras = data.getExtras();

      if (extras != null) {
        this.startTime = dateToSeconds(extras.getString("start"));
        this.endTime = dateToSeconds(extras.getString("end"));
      }
      this.routeType = 4;
      updateTitle();
      loadRoute();
    }
  }

  private void requestRoute(String startTime, String endTime) {
    this.loadingLayout.setVisibility(View.VISIBLE);
    // With no cars the request is skipped: a toast is shown and the loading overlay is hidden
    // again.
    if (this.carList != null && this.carList.size() != 0) {
      this.currentCar.getCarName();
      String carId = this.currentCar.getId();
      new TimeUtil();
      java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("", carId);
        // The token is TokenEncoder applied to the app token followed by the current timestamp;
        // the period and car id go as JSON under "data".
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        params.put("data", jsonObject.toString());
        jsonObject.toString();
        HttpUtil.postWithTag(this, ApiUrls.MY_ROUTE, params, new RouteCallback(this));
      } catch (Exception e) {
        // If building the request throws, the overlay is hidden here; otherwise it stays visible
        // after the post.
        this.loadingLayout.setVisibility(View.INVISIBLE);
        e.printStackTrace();
      }
    } else {
      Toast.makeText(this, getString(R.string.src_pleaseaddcar), Toast.LENGTH_SHORT).show();
      this.loadingLayout.setVisibility(View.INVISIBLE);
    }
  }

  // Draws the points as one polyline when there are at least two of them
  private void drawSegment(List<LatLng> points) {
    if (points.size() >= 2) {
      PolylineOptions polylineOptions = new PolylineOptions().addAll(points).color(-1426128845);
      this.map.addPolyline(polylineOptions);
    }
    // The list is cleared even when it has fewer than two points. Callers pass fresh copies of
    // subList ranges, so routePoints itself is not touched.
    points.clear();
  }

  // Splits the route into segments wherever neighbouring points are more than 1000 m apart
  public final void splitRouteByGap() {
    // index walks consecutive pairs, and segmentStart is the first point of the segment that has
    // not been drawn yet.
    int index = 0;
    int segmentStart = 0;

    while (true)
    {
      // A route with fewer than two points returns here without drawing anything.
      if (index >= this.routePoints.size() - 1) {
        return;
      }
      LatLng point = this.routePoints.get(index);
      LatLng next = this.routePoints.get(index + 1);

      if (distanceBetween(point, next) < 1000.0D)
      {
        // When the close pair ends at the last point, the segment from segmentStart through the
        // last point is drawn inclusively and the walk stops.
        if (index + 1 != this.routePoints.size() - 1)
        {
          index++;
        }
        else
        {
          List<LatLng> segment = new ArrayList<>(this.routePoints.subList(segmentStart, index + 2));
          drawSegment(segment);
          return;
        }
      }

      else
      {
        // This is a jump of 1000 m or more. The point after next decides whether next is a single
        // outlier or the start of a new stretch.
        if (index + 2 < this.routePoints.size())
        {
          LatLng afterNext = this.routePoints.get(index + 2);
          // If point and afterNext are both 1000 m or more from each other, next begins a new
          // stretch or stands alone.
          if (distanceBetween(point, afterNext) > 1000.0D)
          {
            if (distanceBetween(next, afterNext) > 1000.0D)
            {
              // next and afterNext are also far apart, so next is isolated. The segment ends at
              // point, next is skipped, and a new segment starts at afterNext.
              List<LatLng> segment = new ArrayList<>(this.routePoints.subList(segmentStart, index + 1));
              drawSegment(segment);
              segment.clear();
              segmentStart = index + 2;
              index += 2;
            }
            else
            {
              // next and afterNext are close, so the segment ends at point and a new one starts at
              // next. index += 2 makes afterNext the next pair's first point.
              List<LatLng> segment = new ArrayList<>(this.routePoints.subList(segmentStart, index + 1));

              drawSegment(segment);
              segment.clear();
              segmentStart = index + 1;
              index += 2;
            }
          }
          else
          {
            // afterNext lies within 1000 m of point, so next is removed as an outlier. For
            // example, with A to B 1500 m and A to C 200 m, B is dropped and the walk continues
            // from C.
            this.routePoints.remove(index + 1);
            index++;
          }
        }
        else
        {
          // A far jump at the final pair draws the segment only up to point; the last route point
          // is left out.
          List<LatLng> segment = new ArrayList<>(this.routePoints.subList(segmentStart, index + 1));
          drawSegment(segment);
          segment.clear();
          return;
        }
      }
    }
  }

  private static double degreesToRadians(double degrees)
  {
    return degrees * Math.PI / 180.0D;
  }

  // Haversine distance between two points, in metres
  private static double distanceBetween(LatLng from, LatLng to)
  {
    double fromLat = from.latitude;
    double fromLng = from.longitude;
    double toLat = to.latitude;
    double toLng = to.longitude;
    double fromLatRad = degreesToRadians(fromLat);
    double toLatRad = degreesToRadians(toLat);
    double deltaLngRad = degreesToRadians(fromLng) - degreesToRadians(toLng);

    double sinHalfDeltaLatSquared = Math.pow(Math.sin((fromLatRad - toLatRad) / 2.0D), 2.0D);

    // The distance in km times 10000 is rounded to tenths of a metre, then integer division by 10
    // gives whole metres. For example, 1.23456 km becomes 12345.6, rounds to 12346 and ends as
    // 1234 m.
    return Math.round(Math.asin(Math.sqrt(Math.cos(fromLatRad) * Math.cos(toLatRad) * Math.pow(Math.sin(deltaLngRad / 2.0D), 2.0D) + sinHalfDeltaLatSquared))
        * 2.0D * earthRadius * 10000.0D) / 10L;
  }
}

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
  int routeType = 1;
  private View popupView;
  private ListView popupList;
  private ArrayList<String> popupItems;
  ImageView scrollIcon;
  RelativeLayout loadingLayout;
  private ArrayList<CarData> carList = MyApplicationLike.getInstance().getCarDataArrayList();

  private CarData currentCar = MyApplicationLike.getInstance().getCarData();
  Double latitude;
  Double longitude;
  ArrayList<LatLng> routePoints = new ArrayList<>();

  CoordinateConverter2 coordinateConverter = new CoordinateConverter2(this);

  Handler handler = new RouteMarkerHandler(this);

  // Converts the last point of the route; the result is delivered to the handler
  static void requestEndPointConversion(MyrouteActivityWithGoogle activity) {
    activity.routePoints.get(0);
    LatLng lastPoint = activity.routePoints.get(activity.routePoints.size() - 1);
    activity.coordinateConverter.reverseGeocodeCountry(lastPoint, activity.handler, 60);
  }

  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);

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
    updateTitle();
    loadRoute();
  }

  public final void loadRoute() {
    switch (this.routeType) {
      case 1:
        this.map.clear();
        new TimeUtil();
        this.endTime = TimeUtil.getCurrentTime();
        this.startTime = daysAgoDate(0);
        sucessValue(this.startTime, this.endTime);
        break;
      case 2:
        this.map.clear();
        new TimeUtil();
        this.endTime = TimeUtil.getCurrentTime();
        this.startTime = daysAgoDate(3);
        sucessValue(this.startTime, this.endTime);
        break;
      case 3:
        this.map.clear();
        new TimeUtil();
        this.endTime = TimeUtil.getCurrentTime();
        this.startTime = daysAgoDate(7);
        sucessValue(this.startTime, this.endTime);
        break;
      case 4:
        this.map.clear();
        sucessValue(this.startTime, this.endTime);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onStop()
  {
    HttpUtil.cancelRequests(this);
    super.onStop();
  }

  @Override
  public void onClick(View paramView) {
    switch (paramView.getId()) {
    case R.id.select:
      this.scrollIcon.setImageResource(R.drawable.scroll_up);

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
        this.popupWindow = new PopupWindow(this.popupView, paramView.getWidth() / 4 * 3, paramView.getWidth() / 4 * 3 + DisplayUtil.dpToPx(8.0F));
      }

      this.popupWindow.setFocusable(true);
      this.popupWindow.setOutsideTouchable(true);
      this.popupWindow.setOnDismissListener(new RoutePopupDismissListener(this));
      this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
      getSystemService("window");
      int i1 = paramView.getWidth() / 2 - this.popupWindow.getWidth() / 2;

      this.popupWindow.showAsDropDown(paramView, i1, 0);
      this.popupList.setOnItemClickListener(new RouteMenuItemClickListener(this));

      return;
    case R.id.toback:
      finish();
      return;
    case R.id.backBtn:
      finish();
      return;
    case R.id.addBtn:
      if (!ToastUtil.isRapidClickOne()) {
        LoadingDialogUtil.showLoading(this);
        Intent intent = new Intent(this, ShareActivity.class);
        Bundle bundle = new Bundle();
        SimpleDateFormat format = new SimpleDateFormat("", Locale.US);
        String path = Environment.getExternalStorageDirectory() + "/inmotion/" + format.format(new Date()) + ".jpg";
        File directory = new File(Environment.getExternalStorageDirectory() + "/inmotion/");
        if (!directory.exists()) {
          directory.mkdirs();
        }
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
  private static String daysAgoDate(int paramInt)
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    String today = format.format(new Date());
    Date date = null;
    try {
      date = format.parse(today);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return formatSeconds(date.getTime() - paramInt * 24 * 3600 * 1000);
  }

  private static String dateToSeconds(String paramString) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    try {
      date = format.parse(paramString);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return formatSeconds(date.getTime());
  }

  private static String formatSeconds(long millis) {
    return new DecimalFormat("#.######").format(millis / 1000.0);
  }

  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);

    if (paramInt1 == 1 && paramInt2 == 1) {
      Bundle extras = paramIntent.getExtras();

      if (extras != null) {
        this.startTime = dateToSeconds(extras.getString("start"));
        this.endTime = dateToSeconds(extras.getString("end"));
      }
      this.routeType = 4;
      updateTitle();
      loadRoute();
    }
  }

  private void sucessValue(String paramString1, String paramString2) {
    this.loadingLayout.setVisibility(View.VISIBLE);
    if (this.carList != null && this.carList.size() != 0) {
      this.currentCar.getCarName();
      String carId = this.currentCar.getId();
      new TimeUtil();
      java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("startTime", paramString1);
        jsonObject.put("endTime", paramString2);
        jsonObject.put("", carId);
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        params.put("data", jsonObject.toString());
        jsonObject.toString();
        HttpUtil.postWithTag(this, ApiUrls.MY_ROUTE, params, new RouteCallback(this));
      } catch (Exception e) {
        this.loadingLayout.setVisibility(View.INVISIBLE);
        e.printStackTrace();
      }
    } else {
      Toast.makeText(this, getString(R.string.src_pleaseaddcar), Toast.LENGTH_SHORT).show();
      this.loadingLayout.setVisibility(View.INVISIBLE);
    }
  }

  // Draws the points as one polyline when there are at least two of them
  private void drawSegment(List<LatLng> paramList1) {
    if (paramList1.size() >= 2) {
      PolylineOptions localPolylineOptions = new PolylineOptions().addAll(paramList1).color(-1426128845);
      this.map.addPolyline(localPolylineOptions);
    }
    paramList1.clear();
  }

  // Splits the route into segments wherever neighbouring points are more than 1000 m apart
  public final void splitRouteByGap() {
    int i1 = 0;
    int i2 = 0;

    while (true)
    {
      if (i1 >= this.routePoints.size() - 1) {
        return;
      }
      LatLng localLatLng1 = this.routePoints.get(i1);
      LatLng localLatLng2 = this.routePoints.get(i1 + 1);

      if (hsmile(localLatLng1, localLatLng2) < 1000.0D)
      {
        if (i1 + 1 != this.routePoints.size() - 1)
        {
          i1++;
        }
        else
        {
          List<LatLng> localLatLng3 = new ArrayList<>(this.routePoints.subList(i2, i1 + 2));
          drawSegment(localLatLng3);
          return;
        }
      }

      else
      {
        if (i1 + 2 < this.routePoints.size())
        {
          LatLng localLatLng4 = this.routePoints.get(i1 + 2);
          if (hsmile(localLatLng1, localLatLng4) > 1000.0D)
          {
            if (hsmile(localLatLng2, localLatLng4) > 1000.0D)
            {
              List<LatLng> localObject1 = new ArrayList<>(this.routePoints.subList(i2, i1 + 1));
              drawSegment(localObject1);
              localObject1.clear();
              i2 = i1 + 2;
              i1 += 2;
            }
            else
            {
              List<LatLng> localObject1 = new ArrayList<>(this.routePoints.subList(i2, i1 + 1));

              drawSegment(localObject1);
              localObject1.clear();
              i2 = i1 + 1;
              i1 += 2;
            }
          }
          else
          {
            this.routePoints.remove(i1 + 1);
            i1++;
          }
        }
        else
        {
          List<LatLng> localLatLng4 = new ArrayList<>(this.routePoints.subList(i2, i1 + 1));
          drawSegment(localLatLng4);
          localLatLng4.clear();
          return;
        }
      }
    }
  }

  private static double hmile(double paramDouble)
  {
    double d1 = 3.141592653589793D;
    double d2 = paramDouble * d1 / 180.0D;
    return d2;
  }

  // Haversine distance between two points, in metres
  private static double hsmile(LatLng paramLatLng1, LatLng paramLatLng2)
  {
    double d1 = paramLatLng1.latitude;
    double d2 = paramLatLng1.longitude;
    double d3 = paramLatLng2.latitude;
    double d4 = paramLatLng2.longitude;
    double d5 = hmile(d1);
    double d6 = hmile(d3);
    double d7 = hmile(d2) - hmile(d4);

    double d10 = Math.pow(Math.sin((d5 - d6) / 2.0D), 2.0D);

    return Math.round(Math.asin(Math.sqrt(Math.cos(d5) * Math.cos(d6) * Math.pow(Math.sin(d7 / 2.0D), 2.0D) + d10))
        * 2.0D * earthRadius * 10000.0D) / 10L;
  }
}

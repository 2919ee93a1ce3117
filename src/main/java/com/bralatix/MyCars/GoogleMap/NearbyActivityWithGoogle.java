/*
 * Shows other users and tasks near the device as markers on a Google map, with a bottom popup of
 * details for each marker. onCreate turns on the my-location layer and registers
 * NearbyLocationListener and MarkerClickListener. moveToLocation acts only on the first fix: it
 * hides the loading overlay, centres the camera and calls requestNearby once for people and once
 * for tasks. handleNearbyResponse turns a successful reply into markers and stores each marker's
 * details in markerBundles, keyed by marker id. markerBundles is the state shared with the
 * marker-click path. showPeoplePopup and showTaskPopup each inflate their popup once, then refill
 * and show it again on later calls.
 */
package com.bralatix.MyCars.GoogleMap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.meg7.widget.RectangleImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyActivityWithGoogle extends CommonActivity2
  implements LocationListener, View.OnClickListener
{
  private TextView titleText;
  private LinearLayout backLayout;
  GoogleMap map;
  LatLng currentLatLng;
  RectangleImageView avatarView;
  View taskPopupView;
  View peoplePopupView;
  /**
   * Set true in onPause, onStop and onDestroy, and false in onResume.
   */
  boolean stopped = false;
  TextView taskTitleText;
  TextView taskTimeText;
  TextView taskMoneyText;
  TextView peopleNameText;
  TextView peopleDistanceText;
  RelativeLayout taskDetailLayout;
  RelativeLayout peopleDetailLayout;
  PopupWindow peoplePopup;
  PopupWindow taskPopup;
  com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
  /**
   * Shared ImageLoader singleton used to load avatars in showPeoplePopup.
   */
  com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

  /**
   * Maps a marker id to its details. Type 1 (person) holds headPath, name, distance, userId,
   * latitude and longitude. Type 2 (task) holds startTime, endTime, address, money, isFinished,
   * taskName, description and taskId.
   */
  HashMap<String, Bundle> markerBundles = new HashMap<>();
  /**
   * Cleared by moveToLocation, so the camera move and the nearby requests happen for the first fix
   * only.
   */
  boolean firstLocation = true;
  RelativeLayout loadingLayout;

  public NearbyActivityWithGoogle()
  {
    new CoordinateConverter2(this);
    new NearbyMessageHandler(this);
  }

  // Centres the map on the first location fix and loads nearby people and tasks
  static void moveToLocation(NearbyActivityWithGoogle activity, double latitude, double longitude)
  {
    // Later fixes are ignored, so currentLatLng stays at the first fix and both requests use it.
    if (activity.firstLocation) {
      activity.loadingLayout.setVisibility(View.INVISIBLE);
      activity.currentLatLng = new LatLng(latitude, longitude);
      LatLng target = activity.currentLatLng;
      // Removes earlier markers before the camera moves to the fix at zoom level 10.
      activity.map.clear();
      Point point = new Point();
      point.x = activity.getResources().getDisplayMetrics().widthPixels / 2;
      point.y = activity.getResources().getDisplayMetrics().heightPixels / 2;
      CameraPosition position = new CameraPosition.Builder().target(target).zoom(10.0F).build();
      activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(position));
      // currentLatLng must be set before these calls, because requestNearby reads it. true asks
      // for people and false for tasks.
      activity.requestNearby(true);
      activity.requestNearby(false);
      activity.firstLocation = false;
    }
  }

  static void showTaskPopup(NearbyActivityWithGoogle activity, String title, Marker marker, Bundle bundle)
  {
    if (activity.taskPopup == null) {
      activity.taskPopupView = ((LayoutInflater)activity.getSystemService("layout_inflater"))
          .inflate(R.layout.pop_near_task, null);
      activity.taskDetailLayout = (RelativeLayout)activity.taskPopupView.findViewById(R.id.detail);
      activity.taskTimeText = (TextView)activity.taskPopupView.findViewById(R.id.task);
      activity.taskTitleText = (TextView)activity.taskPopupView.findViewById(R.id.title);
      activity.taskMoneyText = (TextView)activity.taskPopupView.findViewById(R.id.money);
      // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
      activity.taskPopup = new PopupWindow(activity.taskPopupView, -1, -2);
    }
    // The bundle must hold startTime and endTime strings at least ten characters long that begin
    // with yyyy-MM-dd; otherwise substring or parseInt throws.
    String money = "+" + bundle.getString("money");
    TextView timeText = activity.taskTimeText;
    String startTime = bundle.getString("startTime");
    String endTime = bundle.getString("endTime");
    String startDate = startTime.substring(0, 10);
    String endDate = endTime.substring(0, 10);
    dateToMillis(startDate);
    dateToMillis(endDate);
    // Year, month and day are parsed as ints, so leading zeros drop: a month of "05" shows as 5.
    // They are then joined with the localized year, month and day strings.
    int startYear = Integer.parseInt(startDate.substring(0, 4));
    int startMonth = Integer.parseInt(startDate.substring(5, 7));
    int startDay = Integer.parseInt(startDate.substring(8, 10));
    String startText = startYear + activity.getString(R.string.src_year) + startMonth + activity.getString(R.string.src_month)
        + startDay + activity.getString(R.string.src_day);
    int endYear = Integer.parseInt(endDate.substring(0, 4));
    int endMonth = Integer.parseInt(endDate.substring(5, 7));
    int endDay = Integer.parseInt(endDate.substring(8, 10));
    String endText = endYear + activity.getString(R.string.src_year) + endMonth + activity.getString(R.string.src_month)
        + endDay + activity.getString(R.string.src_day);
    timeText.setText(startText + "-" + endText);
    activity.taskTitleText.setText(title);
    activity.taskMoneyText.setText(money);
    activity.taskPopup.setFocusable(true);
    activity.taskPopup.setOutsideTouchable(true);
    // The dismiss listener is replaced on every call, so it always refers to the marker that was
    // just tapped.
    activity.taskPopup.setOnDismissListener(new TaskMarkerDismissListener(marker));
    activity.taskPopup.setBackgroundDrawable(new BitmapDrawable());
    activity.getSystemService("window");
    // Gravity 80 is Gravity.BOTTOM, so the popup sits at the bottom edge of the window that holds
    // loadingLayout.
    activity.taskPopup.showAtLocation(activity.loadingLayout, 80, 0, 0);
    activity.taskDetailLayout.setOnClickListener(new NoOpClickListener());
  }

  static void showPeoplePopup(NearbyActivityWithGoogle activity, String avatarUrl, String name, String distance, String userId, Marker marker)
  {
    if (activity.peoplePopup == null) {
      activity.peoplePopupView = ((LayoutInflater)activity.getSystemService("layout_inflater"))
          .inflate(R.layout.pop_near_people, null);
      activity.avatarView = (RectangleImageView)activity.peoplePopupView.findViewById(R.id.head);
      activity.peopleDetailLayout = (RelativeLayout)activity.peoplePopupView.findViewById(R.id.detail);
      activity.peopleDistanceText = (TextView)activity.peoplePopupView.findViewById(R.id.task);
      activity.peopleNameText = (TextView)activity.peoplePopupView.findViewById(R.id.title);
      activity.peoplePopup = new PopupWindow(activity.peoplePopupView, -1, -2);
    }
    // distance is read as metres. "1534.2" shows as 1.53 kilometres, while "850.7" shows as 850
    // metres because the int cast truncates. A distance of exactly 1000 stays in metres. A null
    // distance makes parseDouble throw NullPointerException.
    double distanceValue = Double.parseDouble(distance);
    DecimalFormat format = new DecimalFormat("0.00");
    if (distanceValue > 1000.0) {
      activity.peopleDistanceText.setText(activity.getString(R.string.src_distanceme) + format.format(distanceValue / 1000.0)
          + activity.getString(R.string.kilometer));
    } else {
      activity.peopleDistanceText.setText(activity.getString(R.string.src_distanceme) + (int)distanceValue
          + activity.getString(R.string.src_meter));
    }
    activity.peopleNameText.setText(name);
    // Falls back to the default avatar when there is no URL or loading it fails
    loadAvatar: {
      // A null or empty URL skips straight to the fallback image.
      if (avatarUrl != null && !avatarUrl.equals("")) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        activity.imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar)
            .showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)
            .decodingOptions(options).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
        try {
          activity.imageLoader.displayImage(avatarUrl, activity.avatarView, activity.imageOptions);
          // On success, breaking out of the labelled block skips the fallback line below.
          break loadAvatar;
        } catch (Exception e) {}
      }
      // The fallback uses whatever imageOptions currently holds: the options built just above, or
      // an earlier value when no URL was given.
      activity.imageLoader.displayImage("drawable://2130838443", activity.avatarView, activity.imageOptions);
    }
    activity.peoplePopup.setFocusable(true);
    activity.peoplePopup.setOutsideTouchable(true);
    // As with tasks, the dismiss listener is replaced each time so it refers to the current
    // marker.
    activity.peoplePopup.setOnDismissListener(new PeopleMarkerDismissListener(marker));
    activity.peoplePopup.setBackgroundDrawable(new BitmapDrawable());
    activity.getSystemService("window");
    activity.peoplePopup.showAtLocation(activity.loadingLayout, 80, 0, 0);
    activity.peopleDetailLayout.setOnClickListener(new AlbumClickListener(activity, userId, name, avatarUrl));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_nearby_google);
    this.titleText = (TextView)findViewById(R.id.titleTx);
    this.map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    findViewById(R.id.backBtn);
    backLayout = (LinearLayout)findViewById(R.id.toback);
    this.titleText.setText(getString(R.string.src_nearby));
    loadingLayout = (RelativeLayout)findViewById(R.id.ly);
    map.setOnMarkerClickListener(new MarkerClickListener(this));
    backLayout.setOnClickListener(this);
    // The my-location layer needs location permission at run time.
    map.setMyLocationEnabled(true);

    // When location is off, a toast is shown, but the screen still waits for a fix behind the
    // loading overlay.
    if(!CoordinateConverter2.isLocationEnabled(this)) {
      Toast.makeText(this, getString(R.string.pleaseopenlocation), 3000).show();
    }
    // The overlay stays visible until the first fix, which moveToLocation handles.
    loadingLayout.setVisibility(View.VISIBLE);
    map.setOnMyLocationChangeListener(new NearbyLocationListener(this));
  }

  // Requests nearby people (true) or nearby tasks (false) around the current location
  public final void requestNearby(boolean peopleOrTask)
  {
    // Nothing is sent while the token is null.
    if (AppConstants.token != null)
    {
      new TimeUtil();
      java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
      JSONObject jSONObject = new JSONObject();
      try
      {
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        // If no fix has arrived, currentLatLng is null; reading latitude then throws, and the
        // catch below only prints the error.
        LatLng latLng = currentLatLng;
        jSONObject.put("latitude", latLng.latitude);
        jSONObject.put("longitude", latLng.longitude);
        jSONObject.put("mapType", 3);
        params.put("data", jSONObject.toString());
        String url;
        if (peopleOrTask){
            url = ApiUrls.NEARBY_PEOPLE;
        }else{
            url = ApiUrls.NEARBY_TASKS;
        }

        // The flag is passed to the callback along with the request, so the reply can be handled
        // as people or as tasks.
        HttpUtil.postWithTag(this, url, params, new NearbyRequestCallback(this, peopleOrTask));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Acts only when code equals SUCCESS_CODE; any other code leaves the map unchanged. An exception
   * anywhere, such as a missing key or a bad number, ends the loop, and markers added before it
   * remain.
   */
  public final void handleNearbyResponse(JSONObject response, boolean peopleOrTask)
  {
            try {
                String code = response.getString("code");
                response.getString("message");

                if (code.equals(AppConstants.SUCCESS_CODE))
                {
                  JSONArray dataArray;
                  JSONObject item;
                  if (peopleOrTask) {

                    dataArray = response.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++) {

                      item = dataArray.getJSONObject(i);

                      LatLng latLng = new LatLng(Double.parseDouble(item.getString("latitude")),
                          Double.parseDouble(item.getString("longitude")));
                      // avatar defaults to an empty string, while userName, distance and userId
                      // stay null when their keys are absent.
                      String avatar = item.has("avatar") ? item.getString("avatar") : "";
                      String userName = null;
                      String distance = null;
                      String userId = null;
                      // A missing userName leaves it null, so the comparison below throws and the
                      // catch ends processing of the rest of the array.
                      if (item.has("userName"))
                      {
                        userName = item.getString("userName");
                      }
                      if (item.has("distance"))
                      {
                        distance = item.getString("distance");
                      }
                      if (item.has("userId"))
                      {
                        userId = item.getString("userId");
                      }

                      // Skip the logged-in user
                      if (!userName.equalsIgnoreCase(AppConstants.userName))
                      {
                        BitmapDescriptor peopleIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
                        MarkerOptions peopleMarkerOptions = new MarkerOptions().position(latLng).icon(peopleIcon);
                        Marker marker = map.addMarker(peopleMarkerOptions);

                        Bundle markerData = new Bundle();
                        markerData.putInt("type", 1);
                        markerData.putString("headPath", avatar);
                        markerData.putString("name", userName);
                        markerData.putString("distance", distance);
                        markerData.putString("userId", userId);
                        markerData.putDouble("latitude", item.getDouble("latitude"));
                        markerData.putDouble("longitude", item.getDouble("longitude"));

                        // Marker ids are the keys, so each marker maps to exactly one bundle.
                        markerBundles.put(marker.getId(), markerData);
                      }
                    }
                  }
                  else {
                    dataArray = response.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++)
                    {

                      item = dataArray.getJSONObject(i);
                      LatLng latLng = new LatLng(Double.parseDouble(item.getString("latitude")),
                          Double.parseDouble(item.getString("longitude")));
                      // These fields are required: getString throws for a missing key, which ends
                      // the loop.
                      String taskName = item.getString("taskName");
                      String description = item.getString("description");
                      String taskId = item.getString("taskId");
                      String startTime = item.getString("startTime");
                      String endTime = item.getString("endTime");
                      String address = item.getString("address");
                      String money = item.getString("money");
                      // isFinished defaults to "0" when absent.
                      String isFinished = item.has("isFinished") ? item.getString("isFinished") : "0";

                      BitmapDescriptor taskIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_task);
                      MarkerOptions taskMarkerOptions = new MarkerOptions().position(latLng).icon(taskIcon);
                      Marker marker = map.addMarker(taskMarkerOptions);

                      Bundle markerData = new Bundle();
                      markerData.putInt("type", 2);
                      markerData.putString("startTime", startTime);
                      markerData.putString("endTime", endTime);
                      markerData.putString("address", address);
                      markerData.putString("money", money);
                      markerData.putString("isFinished", isFinished);
                      markerData.putString("taskName", taskName);
                      markerData.putString("description", description);
                      markerData.putString("taskId", taskId);
                      markerBundles.put(marker.getId(), markerData);
                    }
                  }
                }
              } catch (Exception e)
              {
                StringBuilder localStringBuilder = new StringBuilder("");
                localStringBuilder.append(e);
              }
  }

  @Override
  protected void onDestroy()
  {
    // Switches the my-location layer off when the activity is destroyed.
    map.setMyLocationEnabled(false);
    stopped = true;
    super.onDestroy();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Turns the layer back on after onPause or onStop switched it off.
    map.setMyLocationEnabled(true);
    stopped = false;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    map.setMyLocationEnabled(false);
    // Cancels requestNearby's requests by the same tag, so replies do not arrive while the screen
    // is paused.
    HttpUtil.cancelRequests(this);
    stopped = true;
  }

  @Override
  public void onClick(View view)
  {
    // In onCreate only toback is given this listener.
    switch (view.getId()){
      case R.id.toback:
          finish();
          break;
      case R.id.backBtn:
            finish();
            break;
    }
  }

  /**
   * Location updates reach this screen through NearbyLocationListener, registered in onCreate;
   * these LocationListener callbacks do nothing.
   */
  @Override
  public void onLocationChanged(Location location)
  {
  }

  @Override
  public void onProviderDisabled(String provider)
  {
  }

  @Override
  public void onProviderEnabled(String provider)
  {
  }

  @Override
  protected void onStop()
  {
    stopped = true;
    map.setMyLocationEnabled(false);
    super.onStop();
    HttpUtil.cancelRequests(this);
  }

  @Override
  public void onStatusChanged(String provider, int status, Bundle extras)
  {
  }

  /**
   * Parses a yyyy-MM-dd string as local midnight and returns milliseconds. If parsing fails, date
   * stays null and getTime throws NullPointerException.
   */
  private static long dateToMillis(String dateText)
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    try {
      date = format.parse(dateText);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return date.getTime();
  }
}

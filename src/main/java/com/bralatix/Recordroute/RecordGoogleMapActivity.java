/*
 * Shows a live map while a bound recording service collects a ride's track, and turns a finished
 * recording into a stored route. onCreate sets up the map and the fused location client, then
 * starts and binds RoadRecordService; helper listener, connection and handler classes in this
 * package receive this activity and drive toggleRecording, syncRecordingState and saveRoute.
 * Location updates are requested once the client is connected and fine-location permission is
 * held, removed in onPause and requested again in onResume. The shared firstFix flag decides when
 * the next fix recentres the camera. saveRoute reads the service's points, derives distance and
 * average speed, writes a RouteInfo to the per-user store and hands its id to RecordListActivity.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.ByteUtils;

import android.Manifest;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mobstat.StatService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.MyCars.GoogleMap.CoordinateConverter2;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.GameDataPreferences;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.jokar.permissiondispatcher.library.PermissionUtils;

@RuntimePermissions
public class RecordGoogleMapActivity extends CommonActivity2 implements
        View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {
    private LinearLayout mtoback;

    /**
     * Builds the route-selection popup on the first call only and reuses it afterwards, so later
     * calls just refresh the adapter from routeNames and show it again. The width is the measured
     * width of the record_my_route text at 17sp plus 70dp, and the height wraps the list.
     */
    void showRecordPopup(View widget) {
        if (this.popupWindow == null) {
            this.popupView = ((LayoutInflater) this.getSystemService("layout_inflater")).inflate(R.layout.pop_group_list, null);
            this.popupView.setBackgroundResource(R.drawable.more_pop);
            this.popupList = (ListView) this.popupView.findViewById(R.id.listV);
            ColorDrawable vColorDrawable =
                    (ColorDrawable) this.getResources().getDrawable(R.color.line_color);
            this.popupList.setDivider(vColorDrawable);
            this.popupList.setDividerHeight(com.bralatix.util.DisplayUtil.dpToPx(1.0F));
            this.popupAdapter = new com.bralatix.Recordroute.RouteSelectAdapter(this, this.routeNames);
            this.popupList.setAdapter(this.popupAdapter);
            TextView textView = new TextView(this);
            textView.setTextSize(17f);
            int vInt = (int) com.bralatix.util.DisplayUtil.measureTextWidth(textView, this.getString(R.string.record_my_route));
            this.popupWindow = new PopupWindow(this.popupView, vInt + com.bralatix.util.DisplayUtil.dpToPx(70.0F),
                    LayoutParams.WRAP_CONTENT, true);
        }
        
        this.popupAdapter.notifyDataSetChanged();
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setOnDismissListener(new com.bralatix.Recordroute.RecordMapDismissListener());
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowMgr = (WindowManager) this.getSystemService("window");
        // Horizontal offset that centres the popup under the anchor view
        int popupWidth = widget.getWidth() / 2 - this.popupWindow.getWidth() / 2;
        // Example: an anchor 200px wide and a popup 300px wide give 100 - 150 = -50, shifting the
        // popup 50px left so both centres line up.
        this.popupWindow.showAsDropDown(widget, popupWidth, 0);
        // A new item listener is set on every show and replaces the previous one.
        this.popupList.setOnItemClickListener(new com.bralatix.Recordroute.RecordMapItemClickListener(this));
    }

    Chronometer mTime;
    Button mStart;
    TextView mSpeed;
    TextView mDitance;
    com.bralatix.Recordroute.RouteSelectAdapter popupAdapter;
    ArrayList<String> routeNames;
    public GoogleMap map;
    SimpleDateFormat format;
    public PopupWindow popupWindow;
    View popupView;
    ListView popupList;

    private ImageButton routeList;
    MyLocationData myLocationData;
    /**
     * The listener object is created with this activity, so it can reach the activity's fields.
     */
    public com.bralatix.ble.RoadLocationListener serviceCallback = 
            new com.bralatix.Recordroute.BaiduLocationListener(this);
    /**
     * Stays null until it is assigned elsewhere; toggleRecording checks for null, but
     * syncRecordingState and saveRoute call it directly and need it to be set.
     */
    com.bralatix.ble.RouteService recordService;
    private ServiceConnection serviceConnection = 
            new com.bralatix.Recordroute.RecordMapServiceConnection(this);

    /**
     * Filled by syncRecordingState from the service's points and cleared after a successful save.
     */
    List<LatLng> positions = new ArrayList<LatLng>();

    private GoogleApiClient googleApiClient;

    private LocationRequest locationRequest;

    /**
     * While true, the next onLocationChanged animates the camera to the fix and clears the flag.
     * It is set back to true when recording starts or stops, on a sync, and when instance state is
     * restored.
     */
    boolean firstFix = true;

    /**
     * Clears the flag; the returned value is always false.
     */
    boolean clearFirstFix() {
        this.firstFix = false;
        return false;
    }

    /**
     * Does nothing until the service is bound and myLocationData is set. If the service is not
     * recording, the speed and distance displays are zeroed, recording starts, the chronometer
     * restarts from now and the button switches to its end state. Otherwise recording stops and
     * messages 5 and 6 are posted to the handler. startRecord has its own catch, so the
     * chronometer and button still update if that call throws.
     */
    void toggleRecording() {
        if (this.recordService != null) {
            if (this.myLocationData != null) {
                try {
                    if (this.recordService.getRecordState() != RoadRecordService.STATE_RECORDING) {
                        this.mSpeed.setText("0");
                        this.mDitance.setText("0");
                        this.firstFix = true;
                        try {
                            this.recordService.startRecord();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // saveRoute measures the ride as elapsedRealtime minus this base, so the
                        // base must be reset on every start.
                        this.mTime.setBase(SystemClock.elapsedRealtime());
                        this.mTime.start();
                        this.mStart.setText(R.string.record_end);
                        this.mStart.setBackgroundResource(R.drawable.circle_background_appcolor);
                    } else {
                        this.firstFix = true;
                        this.recordService.stopRecord();
                        this.handler.sendEmptyMessage(5);
                        this.handler.sendEmptyMessage(6);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Messages are identified only by number (1, 3, 4, 5 and 6 are posted here); RecordMapHandler
     * decides what each one does.
     */
    Handler handler = new com.bralatix.Recordroute.RecordMapHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_route_record_google);
        // Asks for location permission; the map's my-location layer below waits for it to be granted.
        RecordPermissionHelper.requestLocationPermission(this);
        // UTC keeps a duration formatted as a time free of any zone offset: 3,725,000 ms formats
        // as 01:02:05 on every device.
        this.format = new SimpleDateFormat("HH:mm:ss");
        this.format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.routeNames = new ArrayList<String>();
        String routeName = this.getString(R.string.record_my_route);
        this.routeNames.add(routeName);
        // The store name is "route" plus the user id, which gives each user a separate store;
        // RecordListActivity opens the same name, so saved routes show up there.
        routeDb = new RouteInfoStore(this, "route" + AppConstants.currentUser.getUserId());
        this.mtoback = (LinearLayout) this.findViewById(R.id.toback);
        this.mStart = (Button) this.findViewById(R.id.start);
        this.findViewById(R.id.speed_unit);
        this.mSpeed = (TextView) this.findViewById(R.id.speed);
        this.findViewById(R.id.distance_unit);
        this.mDitance = (TextView) this.findViewById(R.id.distance);
        this.mTime = (Chronometer) this.findViewById(R.id.time);
        this.mTime.setBase(SystemClock.elapsedRealtime());
        this.mTime.setOnChronometerTickListener(new com.bralatix.Recordroute.ChronometerTickListener(this));
        SupportMapFragment mapFragment = (SupportMapFragment)this.getSupportFragmentManager().findFragmentById(R.id.map);
        this.map = mapFragment.getMap();
        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // The client is built once per activity instance; onStart connects it and onStop
        // disconnects it.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        UiSettings MapStatusUpdate = this.map.getUiSettings();
        MapStatusUpdate.setRotateGesturesEnabled(true);
        MapStatusUpdate.setZoomControlsEnabled(true);
        MapStatusUpdate.setCompassEnabled(true);
        MapStatusUpdate.setMapToolbarEnabled(true);
        MapStatusUpdate.setZoomGesturesEnabled(true);
        MapStatusUpdate.setAllGesturesEnabled(true);
        try {
            MapStatusUpdateFactory.zoomTo(15.0F);
        } catch (NumberFormatException nfe) {
        }

        CoordinateConverter2 coordinateConverter2 = new CoordinateConverter2(this);



        // Only a toast is shown when location is off; setup goes on regardless.
        if(!com.bralatix.MyCars.GoogleMap.CoordinateConverter2.isLocationEnabled(this)){
            Toast.makeText(this, this.getString(R.string.pleaseopenlocation), Toast.LENGTH_LONG).show();
        }

        // Enabling the my-location layer without the permission throws a SecurityException, so it
        // is deferred to onRequestPermissionsResult when the permission is not yet granted.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            this.map.setMyLocationEnabled(true);
        }
        this.map.setOnMyLocationChangeListener(new MyLocationChangeListener());
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        // Starting the service before binding keeps it running beyond the binding itself; flag 1
        // is BIND_AUTO_CREATE. onDestroy unbinds and stops it.
        if (this.recordService == null) {
            Intent serviceIntent =
                    new Intent(this, RoadRecordService.class);
            this.startService(serviceIntent);
            this.bindService(serviceIntent, this.serviceConnection, 1);
        }
        routeList = (ImageButton) this.findViewById(R.id.addroute);

        mtoback.setOnClickListener(new RecordMapFinishClickListener(this));
        mStart.setOnClickListener(new RecordMapActionClickListener(this));
        routeList.setOnClickListener(new com.bralatix.Recordroute.RecordMapButtonClickListener(this));
        GeoCoder.newInstance();
    }

    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }
    private RouteInfoStore routeDb;

    /**
     * Copies the service's recorded points into LatLng form, then derives distance and average
     * speed and shows the speed. A track with fewer than two points or zero distance only raises a
     * toast: nothing is stored and the activity stays open. Otherwise the route is inserted,
     * RecordListActivity is opened with the new row's id, and this activity finishes.
     */
    public final void saveRoute() throws RemoteException {
        RouteInfo newRouteInfo = new RouteInfo();
        List<LocationEntity> vList = recordService.getRoutes();
        List<LatLng> vLatLngList = new ArrayList<>();
        Iterator<LocationEntity> vListIterator = vList.iterator();
        while (vListIterator.hasNext()) {
            LocationEntity faker = vListIterator.next();
            LatLng locGoogle = new LatLng(faker.getLatitude(), faker.getLongitude());
            vLatLngList.add(locGoogle);
        }
        // routeGps holds this encoded form. RecordListActivity decodes it with
        // ByteUtils.parseLocations, so the two must stay matched.
        String routeGuid = ByteUtils.encodeLocations(vList);
        // The distance is in whole metres, because calculateDistance returns a long.
        double distance = calculateDistance(vLatLngList);
        // Elapsed time in milliseconds; 3600 * metres / ms gives km/h
        long duration = SystemClock.elapsedRealtime() - this.mTime.getBase();
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // Example: 1,500 m over 300,000 ms gives 3600 * 1500 / 300000 = 18, formatted as "18". The
        // division is done in double, so a zero duration yields an infinite value rather than an
        // exception.
        String speedStr = decimalFormat.format(3600.0 * distance / duration);

        this.mSpeed.setText(speedStr);
        newRouteInfo.setAverageSpeed(speedStr);
        newRouteInfo.setRouteLength(distance);
        // The speed has already been shown and set at this point, even when the route is rejected
        // here.
        if (vList.size() < 2 || distance <= 0) {
            Toast.makeText(this, R.string.record_please_long_distance, Toast.LENGTH_SHORT).show();
        } else {
            new StringBuilder("getlist length").append(
                    vList.size())
                    .append(" ").append(routeGuid);
            newRouteInfo.setRouteGps(routeGuid);
            // Ride time is in whole seconds; for example, 125,900 ms elapsed becomes 125.
            long interval = (SystemClock.elapsedRealtime() - this.mTime.getBase()) / 1000;
            newRouteInfo.setRideTime(Double.valueOf(interval).doubleValue());
            // The wall-clock start time is the current time minus the time elapsed since the
            // chronometer base. A ride started 20 minutes ago is stamped 20 minutes before now.
            // This pattern must match the dateFormat that RecordListActivity parses before
            // uploading.
            long localtime = new Date().getTime() - SystemClock.elapsedRealtime() + this.mTime.getBase();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String recordtime = dateFormat.format(new Date(localtime));
            newRouteInfo.setRecordTime(recordtime);
            // The row id returned by the insert travels as the "Id" extra; RecordListActivity uses
            // that extra to open the saved route.
            long routeId = routeDb.insertRoute(newRouteInfo);
            this.positions.clear();
            Toast.makeText(this, R.string.record_has_save_road, Toast.LENGTH_LONG).show();
            Intent vIntent = new Intent(this, RecordListActivity.class);
            vIntent.putExtra("Id", routeId);
            new StringBuilder().append(routeId);
            this.startActivity(vIntent);
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding and then stopping ends the recording service together with this screen.
        this.unbindService(this.serviceConnection);
        this.stopService(new Intent(this, RoadRecordService.class));
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // On the first resume the client is not yet connected and locationRequest is still null.
        // onConnected makes the first request in that case, or, while location permission is still
        // asked for, the resume after it is granted.
        if (googleApiClient.isConnected()
                && PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    googleApiClient, this.locationRequest, this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A client that is not connected (still connecting, or its connection failed) has no
        // updates to remove, and the call would throw.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.googleApiClient, this);
        }
    }

    /**
     * Sums the straight-line distances between consecutive points, in metres; only the total is
     * truncated to whole metres. Fewer than two points give 0.
     */
    private static long calculateDistance(List<LatLng> locationList) {
        double vResult = 0;
        int mIndex = 0;
        for (; mIndex < locationList.size() - 1; mIndex++) {
            int nIndex = mIndex + 1;
            double vDistance = DistanceUtil.getDistance(locationList.get(mIndex), locationList.get(nIndex));
            vResult += vDistance;
        }
        return (long) vResult;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * When the activity is recreated, login info and the game data for AppConstants.userName are
     * reloaded from preferences, and firstFix is reset so the next fix recentres the camera.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppPreferences vPref = new AppPreferences(this);
        vPref.restoreLoginInfo();
        GameDataPreferences vGamePref =
                new GameDataPreferences(this, AppConstants.userName);
        vGamePref.loadUserData();
        firstFix = true;
    }

    /**
     * The unchecked cast adopts whatever view type the caller expects; a mismatch surfaces as a
     * ClassCastException at the call site.
     */
    @Override
    public final <T extends View> T findView(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConnected(Bundle bundle) {

        // Without location permission (its request may still be pending) the fused calls throw.
        boolean allowed = PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = allowed ? LocationServices.FusedLocationApi.getLastLocation
                (googleApiClient) : null;

        // The request asks for an update every 10 s, accepts them as often as every 5 s, and uses
        // high accuracy. It is built even without permission, so onResume always has a non-null
        // request once the client is connected.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder vBuilder = new LocationSettingsRequest.Builder();
        vBuilder = vBuilder.addLocationRequest(locationRequest);

        LocationSettingsRequest requests = vBuilder.build();
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, requests);
        if (allowed) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Only the first fix after firstFix is set moves the camera, animating it to the fix at zoom
     * 16; later fixes leave the camera where it is.
     */
    @Override
    public void onLocationChanged(Location location) {
        double vLat = location.getLatitude();
        double vLong = location.getLongitude();

        LatLng mLoc = new LatLng(vLat, vLong);

        if (firstFix){
            firstFix = false;
            CameraPosition camera = new CameraPosition.Builder()
                    .target(new com.google.android.gms.maps.model.LatLng(vLat, vLong))
                    .zoom(16f)
                    .build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(camera));

            MapStatusUpdateFactory.newLatLng(mLoc);
        }else {
            CameraPosition newCameraState = new CameraPosition.Builder()
                    .target(new com.google.android.gms.maps.model
                            .LatLng(vLat, vLong))
                    .zoom(17f)
                    .build();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RecordPermissionHelper.onPermissionResult(this, requestCode, grantResults);
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            this.map.setMyLocationEnabled(true);
        }
    }

    /**
     * Called by the permission dispatcher when location access is refused; only a toast is shown,
     * and the map keeps working without the my-location layer.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    final void onLocationPermissionDenied(){
        Toast.makeText(this, this.getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }

    /**
     * Brings the screen in line with the service. While the service is recording, message 4 is
     * posted, positions is rebuilt from the service's points, and then message 3 (carrying
     * getRecordData) and message 1 are posted. Otherwise only message 5 is posted. Messages sent
     * to the same handler are handled in posting order.
     */
    void syncRecordingState() {
        try {
            if (this.recordService.getRecordState() == RoadRecordService.STATE_RECORDING) {
                this.firstFix = true;
                this.handler.sendEmptyMessage(4);
                List<LocationEntity> list = this.recordService.getRoutes();
                new StringBuilder("getlist length").append(
                list.size());
                this.positions.clear();
                LatLng latLng = null;
                for (LocationEntity entity : list) {
                    latLng = new LatLng(entity.getLatitude(), entity.getLongitude());
                    this.positions.add(latLng);
                }
                // latLng holds the last recorded point; it stays null only when the service
                // returned no points.
                if (latLng != null) {
                    MapStatusUpdateFactory.newLatLng(latLng);
                }
                Message message = new Message();
                message.what = 3;
                message.obj = this.recordService.getRecordData();
                this.handler.sendMessage(message);
                this.handler.sendEmptyMessage(1);
            }else {
                this.handler.sendEmptyMessage(5);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

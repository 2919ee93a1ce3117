/*
 * Shows a finished ride on a Google map with its name, average speed, distance and duration, and
 * uploads a locally stored ride through the same steps as the Baidu result screen. onCreate fills
 * in the text from the intent extras: a parcelled server route, values passed in the bundle, or a
 * route loaded from RouteInfoStore by id. It then draws the track with showRoute and drawPoints.
 * Points are parsed as Baidu LatLng and copied field by field into Google LatLng for markers,
 * camera and polyline. uploadOrShowRoute still uses the Baidu GeoCoder to place the start point,
 * and its answer is passed to RecordResultActivity.saveRoute, which does the upload.
 */
package com.bralatix.Recordroute;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.recordroute.GetRouteInfoRequest;
import com.bralatix.JavaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.JavaBean.recordroute.RoutesInfo;
import com.bralatix.MyCars.GoogleMap.CoordinateConverter2;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;

import com.bralatix.util.ByteUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * Implements the Google API client and location callbacks, all left empty, and the Baidu geocoder
 * listener, whose reverse-geocode answer drives the upload.
 */
@RuntimePermissions
public class RecordResultGoogleMapActivity extends CommonActivity2 implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener, OnGetGeoCoderResultListener {

    private LinearLayout backLayout;


    RelativeLayout progressLayout;

    private TextView titleText;

    private Button startButton;

    private TextView speedText;

    private TextView distanceText;

    private TextView timeText;

    RoutesInfo routesInfo;

    private DecimalFormat df = new DecimalFormat("#.##");
    /**
     * The Google map from the result_map fragment; showRoute, drawPoints and the my-location layer
     * all go through it.
     */
    private GoogleMap mBaiduMap;
    /**
     * Built in onCreate with the location services API and this activity as its callbacks.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Baidu geocoder, used here only to reverse-geocode the start point before an upload.
     */
    private GeoCoder mSearch = null;
    /** The local route being uploaded (uploadOrShowRoute), as on the Baidu result screen. */
    private RouteInfo routeInfoForStore;

    /**
     * Local route storage named "route" plus the user id, the same name the Baidu screen uses, so
     * both screens read the same routes.
     */
    private RouteInfoStore routeStore;

    /**
     * Formats a ride duration, in seconds times 1000, as HH:mm:ss in UTC, e.g. 45 seconds gives
     * "00:00:45".
     */
    private SimpleDateFormat sdf;

    /**
     * Points of the last drawn route; uploadOrShowRoute needs at least one of them to start an
     * upload.
     */
    private ArrayList<LocationEntity> locationList = new ArrayList<LocationEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_result_googlemap);
        // Requests location permission at start; the answer is handled in
        // onRequestPermissionsResult, which also turns on the my-location layer.
        PermissionHelper.requestLocationPermission(this);

        routeStore = new RouteInfoStore(this, "route" + AppConstants.currentUser.getUserId());
        sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        new SimpleDateFormat("yyyy-MM-dd HH:mm");

        backLayout = (LinearLayout) findView(R.id.toback);
        titleText = (TextView) findView(R.id.titleTx);
        startButton = (Button) findView(R.id.start);
        startButton = (Button) findView(R.id.start);
        findView(R.id.speed_unit);
        speedText = (TextView) findView(R.id.speed);
        findView(R.id.distance_unit);
        distanceText = (TextView) findView(R.id.distance);
        timeText = (TextView) findView(R.id.time);
        progressLayout = (RelativeLayout) findView(R.id.progressLayout);

        // The reverse geocoding that uploadOrShowRoute asks for answers in onGetReverseGeoCodeResult.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        backLayout.setOnClickListener(new RecordMapCloseListener(this));

        // The map is taken straight from the fragment, so the layout must contain result_map
        // before this line runs.
        mBaiduMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.result_map)).getMap();
        mBaiduMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // All gestures, the zoom buttons, the compass and the map toolbar are turned on.
        UiSettings s = mBaiduMap.getUiSettings();
        s.setRotateGesturesEnabled(true);
        s.setZoomControlsEnabled(true);
        s.setCompassEnabled(true);
        s.setMapToolbarEnabled(true);
        s.setZoomGesturesEnabled(true);
        s.setAllGesturesEnabled(true);
        new CoordinateConverter2(this);
        // Only a hint: with location off the user is asked to switch it on, and the screen goes on
        // loading.
        if (!CoordinateConverter2.isLocationEnabled(this)) {
            Toast.makeText(this, getString(R.string.pleaseopenlocation), Toast.LENGTH_LONG).show();
        }
        // The my-location layer needs fine-location permission, so it is enabled here only when
        // the permission is already held; otherwise onRequestPermissionsResult enables it once the
        // permission is granted.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            mBaiduMap.setMyLocationEnabled(true);
        }

        try {
            MapStatusUpdateFactory
                    .zoomTo(15.0F);
        } catch (NumberFormatException e) {

        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Server route passed whole: speed and ride time are parsed from strings, the length
            // in metres shows as kilometres, e.g. 2500 as "2.5", and the start button is hidden.
            if (bundle.containsKey("routesInfo")) {
                RoutesInfo routesInfo = bundle.getParcelable("routesInfo");
                titleText.setText(routesInfo.getRouteName());
                speedText.setText(df.format(Double.parseDouble(routesInfo.getAverageSpeed())));
                distanceText.setText(df.format(routesInfo.getRouteLength() / 1000.0));
                timeText.setText(sdf.format(new Double(Double.parseDouble(routesInfo.getRideTime()) * 1000).longValue()));
                startButton.setVisibility(View.GONE);
                showRoute(routesInfo.getRouteGps());
            } else if (bundle.containsKey("name")) {
                if (!bundle.getString("name", "").equals("")) {
                    titleText.setText(bundle.getString("name", ""));
                } else {
                    // An empty name falls back to the route label, a dash and the id, or 0 when no
                    // id was passed.
                    titleText.setText(getString(R.string.inmotion_route) + "-" + bundle.getLong("id", 0));
                }
                speedText.setText(bundle.getString("speed", ""));
                Double distance = bundle.getDouble("distance");
                String distanceString = new DecimalFormat("#.##").format(distance / 1000);
                distanceText.setText(distanceString);
                Double time = bundle.getDouble("time");
                timeText.setText(sdf.format(new Double(time * 1000).longValue()));
                startButton.setOnClickListener(new RecordMapIdClickListener(this, bundle));
                // With no track in the extras, the route is fetched by its String routeId and
                // RecordMapRouteInfoListener gets the answer; without a routeId either, the screen
                // closes and returns.
                if (!bundle.containsKey("route")
                        || (bundle.containsKey("route") && bundle.getString("route") == null)) {
                    if (bundle.getString("routeId") != null
                            && !bundle.getString("routeId").equals("")) {
                        String routeId = bundle.getString("routeId");
                        RequestQueue queue = Volley.newRequestQueue(this);
                        progressLayout.setVisibility(View.VISIBLE);
                        GetRouteInfoRequest getRouteInfoRequest = new GetRouteInfoRequest();
                        getRouteInfoRequest.setRouteId(routeId);
                        GsonRequest<GetRouteInfoResponse> gsonRequest;
                        gsonRequest = new GsonRequest<>(this, ApiUrls.GET_ROUTE_INFO,
                                getRouteInfoRequest, GetRouteInfoResponse.class, new RecordMapRouteInfoListener(this),
                                new HideOnErrorListener(this));
                        queue.add(gsonRequest);
                    } else {
                        finish();
                        return;
                    }
                } else {
                    showRoute(bundle.getString("route"));
                }
            } else {
                // Otherwise the id names a local route; its stored length is in metres and its
                // ride time in seconds.
                long id = bundle.getLong("id");
                RouteInfo routeInfo = routeStore.loadRoute(id);
                titleText.setText(getString(R.string.inmotion_route) + "-" + routeInfo.getId());
                speedText.setText(routeInfo.getAverageSpeed());
                double distanceDouble = routeInfo.getRouteLength();
                String distance = new DecimalFormat("#.##").format(distanceDouble / 1000);
                distanceText.setText(distance);
                double timeInt = routeInfo.getRideTime();
                timeText.setText(sdf.format(new Double(timeInt * 1000).longValue()));
                startButton.setOnClickListener(new RecordMapRouteClickListener(this, id));
                showRoute(routeInfo.getRouteGps());
            }

        }

    }

    /**
     * Points are parsed into Baidu LatLng and kept in locationList; after drawing, the camera
     * centres on the first point at zoom 17.
     */
    public final void showRoute(String route_gps) {
        locationList = ByteUtils.parseLocations(route_gps);
        List<LatLng> pointss = new ArrayList<>();
        for (LocationEntity locationEntity : locationList) {
            pointss.add(new LatLng(locationEntity.getLatitude(), locationEntity.getLongitude()));
        }
        drawPoints(pointss);
        if (pointss.size() != 0) {
            LatLng p = pointss.get(0);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(
                    new com.google.android.gms.maps.model.LatLng(p.latitude, p.longitude)).zoom(17)
                    .build();
            mBaiduMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));
        }
    }

    /**
     * Clearing first means a second call replaces the route; one point gives only the start
     * marker, and two or more add the end marker and a geodesic line through every point in order.
     */
    private void drawPoints(List<LatLng> pointss) {
        mBaiduMap.clear();
        if (pointss.size() > 0) {
            mBaiduMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(pointss.get(0).latitude,
                            pointss.get(0).longitude))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start_point))
            );
            CameraPosition cameraPosition = new CameraPosition.Builder().target(
                    new com.google.android.gms.maps.model.LatLng(pointss.get(0).latitude,
                            pointss.get(0).longitude)).zoom(17)
                    .build();
            mBaiduMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));
        }

        if (pointss.size() >= 2) {
            mBaiduMap.addMarker(new MarkerOptions().position(new com.google.android.gms.maps.model.LatLng(pointss.get(pointss.size() - 1).latitude,
                            pointss.get(pointss.size() - 1).longitude))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_end_point))
            );
            PolylineOptions polygonOptions = new PolylineOptions()
                    .geodesic(true).color(0xFFFA591E).width(8);
            // Each Baidu point is copied by latitude and longitude into a Google LatLng, with no
            // conversion between the two types.
            for (int i = 0; i < pointss.size(); i++) {
                LatLng site = pointss.get(i);
                polygonOptions.add(new com.google.android.gms.maps.model.LatLng(site.latitude,
                        site.longitude));
            }
            mBaiduMap.addPolyline(polygonOptions);
        }
    }

    /**
     * A local route is uploaded once its start point is placed; one whose track has no points has
     * no start to place, so it stays local.
     */
    public final void uploadOrShowRoute(Long id) {
        RouteInfo routeInfo = routeStore.loadRoute(id);
        // A route counts as local when its server id is null or empty.
        if (routeInfo.getRouteId() == null || routeInfo.getRouteId().equals("")) {
            if (locationList.size() == 0) {
                return;
            }
            progressLayout.setVisibility(View.VISIBLE);
            // Stored because the geocoder answers later, in onGetReverseGeoCodeResult, which
            // passes it to saveRoute.
            routeInfoForStore = routeInfo;
            LatLng latLng = new LatLng(locationList.get(0).getLatitude(), locationList.get(0)
                    .getLongitude());
            ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption().location(latLng);
            mSearch.reverseGeoCode(geoCodeOption);

        } else {
            // Routes already on the server go straight to the detail screen by their local id.
            Intent intent = new Intent(this, RouteFinishDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("id", id);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    /** The start point's place goes on the route, which is uploaded; its detail screen then opens (as RecordResultActivity does). */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        RecordResultActivity.saveRoute(this, progressLayout, routeStore, routeInfoForStore, result);
    }

    /**
     * These lifecycle steps only run the superclass; the map fragment follows the activity's
     * lifecycle as a fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The client and location callbacks do nothing; the map's my-location layer is what shows the
     * device position.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated function
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
        // Checked again after the answer so the my-location layer turns on once the permission is
        // granted.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            mBaiduMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Marked as the handler for a denied fine-location permission; it shows a short toast, and the
     * screen goes on without the my-location layer.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    final void showLocationDenied() {
        Toast.makeText(this, getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }
}

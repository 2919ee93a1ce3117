/*
 * Shows a finished ride on a Baidu map with its name, average speed, distance and duration, and
 * uploads a locally stored ride to the server. onCreate picks the data source from the launching
 * intent's extras: a parcelled server route, values passed in the bundle, a route loaded from
 * RouteInfoStore by id, or a route fetched from the server by an int id. showRoute draws the track
 * and keeps its parsed points in locationList. uploadOrShowRoute later reads those points to
 * reverse-geocode the start point. The geocoder's answer reaches the static saveRoute, which fills
 * in the place fields and posts the route with Volley; the Google map result screen calls it too.
 */
package com.bralatix.Recordroute;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.recordroute.AddRouteRequest;
import com.bralatix.JavaBean.recordroute.GetRouteInfoRequest;
import com.bralatix.JavaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.JavaBean.recordroute.RouteIdResponse;
import com.bralatix.JavaBean.recordroute.RoutesInfo;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.club.selectplace.PlaceData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;

import com.bralatix.util.ByteUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * Implements the search listener interfaces so the activity itself receives the geocoder's
 * answers; only the reverse-geocode callback does any work.
 */
@RuntimePermissions
public class RecordResultActivity extends CommonActivity implements OnGetGeoCoderResultListener,
        OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    private LinearLayout backLayout;

    private MapView mapView;

    RelativeLayout progressLayout;

    private TextView titleText;

    private Button startButton;

    private TextView speedText;

    private TextView distanceText;

    private TextView timeText;

    RoutesInfo routesInfo;

    /**
     * Formats speed and distance with at most two decimals and no trailing zeros, e.g. 5.0 prints
     * as "5" and 12.34 as "12.34".
     */
    private DecimalFormat df = new DecimalFormat("#.##");

    private BaiduMap mBaiduMap;

    /**
     * Reverse geocoder whose answers come back through this activity's listener methods; it is set
     * up in onCreate.
     */
    private GeoCoder mSearch = null;

    /**
     * Local route storage named "route" plus the signed-in user's id, so each user's rides go to a
     * store of their own name.
     */
    RouteInfoStore routeStore;

    private SimpleDateFormat sdf;

    /**
     * Points of the route last drawn by showRoute; uploadOrShowRoute takes the start point from
     * here, so the list is empty until a route has been shown.
     */
    private ArrayList<LocationEntity> locationList = new ArrayList<LocationEntity>();

    /**
     * Local route waiting for its reverse-geocode answer; uploadOrShowRoute sets it and
     * onGetReverseGeoCodeResult hands it to saveRoute.
     */
    private RouteInfo routeInfoForStore;

    /**
     * Parses the stored record time in saveRoute; it is static because saveRoute is static and
     * also runs for the Google map screen.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_result);
        // Asks for location permission at start; the answer comes back through
        // onRequestPermissionsResult.
        RecordResultPermissions.requestLocationPermission(this);

        routeStore = new RouteInfoStore(this, "route" + AppConstants.currentUser.getUserId());
        // A duration in milliseconds, formatted as a time after the epoch in UTC, reads as hours,
        // minutes and seconds, e.g. 3725 seconds gives 3725000 ms and "01:02:05"; a ride of 24
        // hours or more wraps back to "00" hours.
        sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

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

        // The geocoder has to exist with this listener before any uploadOrShowRoute call, which
        // starts a reverse geocode.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // 设置地址信息监听者

        backLayout.setOnClickListener(new RecordResultCloseListener(this));

        mapView = (MapView) findViewById(R.id.bmapView);
        MapView.setMapCustomEnable(false);
        mBaiduMap = mapView.getMap();
        new CoordinateUtils();
        // Starts at zoom level 15; showRoute later moves only the centre, so this level is kept.
        mapView.showZoomControls(false);
        try {
            MapStatusUpdate msUpdate = MapStatusUpdateFactory
                    .zoomTo(15.0F);
            mBaiduMap.animateMapStatus(msUpdate);
        } catch (NumberFormatException e) {

        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // An int routeId other than -1 means the route comes from the server by id; a missing
            // routeId, or one stored as a String, reads as -1 and leads to the branches that use
            // the other extras.
            if (getIntent().getIntExtra("routeId", -1) == -1) {
                // Server route passed whole: its speed and ride time are strings to parse, its
                // length is in metres and shows as kilometres, e.g. 12340 as "12.34", and the
                // start button is hidden.
                if (bundle.containsKey("routesInfo")) {
                    RoutesInfo routesInfo = bundle.getParcelable("routesInfo");
                    titleText.setText(routesInfo.getRouteName());
                    speedText.setText(df.format(Double.parseDouble(routesInfo.getAverageSpeed())));
                    distanceText.setText(df.format(routesInfo.getRouteLength() / 1000.0));
                    // Ride time in seconds times 1000 gives milliseconds for sdf, e.g. "90" gives
                    // 90000 and "00:01:30".
                    timeText.setText(sdf.format(new Double(Double.parseDouble(routesInfo.getRideTime())
                            * 1000).longValue()));
                    startButton.setVisibility(View.GONE);
                    showRoute(routesInfo.getRouteGps());
                } else if (bundle.containsKey("name")) {
                    // An empty name falls back to the route label, a dash and the id, or 0 when no
                    // id was passed.
                    if (!bundle.getString("name", "").equals("")) {
                        titleText.setText(bundle.getString("name", ""));
                    } else {
                        titleText
                                .setText(getString(R.string.inmotion_route) + "-"
                                        + bundle.getLong("id", 0));
                    }
                    // The speed text is shown as passed, with no formatting.
                    speedText.setText(bundle.getString("speed", ""));
                    Double distance = bundle.getDouble("distance");
                    String distanceString = new DecimalFormat("#.##").format(distance / 1000);
                    distanceText.setText(distanceString);
                    Double time = bundle.getDouble("time");
                    timeText.setText(sdf.format(new Double(time * 1000).longValue()));
                    startButton.setOnClickListener(new RecordResultIdClickListener(this, bundle));
                    // Without a track string the route has to come from the server by its String
                    // routeId; with neither there is nothing to show, so the screen closes and
                    // returns before any later step runs.
                    if (!bundle.containsKey("route")
                            || (bundle.containsKey("route") && bundle.getString("route") == null)) {
                        if (bundle.getString("routeId") != null
                                && !bundle.getString("routeId").equals("")) {
                            requestRouteInfo(bundle.getString("routeId"));
                        } else {
                            finish();
                            return;
                        }
                    } else {
                        showRoute(bundle.getString("route"));
                    }
                } else {
                    // Otherwise the id names a route in the local store; the title uses the stored
                    // id rather than a name.
                    long id = bundle.getLong("id");
                    RouteInfo routeInfo = routeStore.loadRoute(id);
                    titleText.setText(getString(R.string.inmotion_route) + "-" + routeInfo.getId());
                    speedText.setText(routeInfo.getAverageSpeed());
                    double distanceDouble = routeInfo.getRouteLength();
                    String distance = new DecimalFormat("#.##").format(distanceDouble / 1000);
                    distanceText.setText(distance);
                    double timeInt = routeInfo.getRideTime();
                    timeText.setText(sdf.format(new Double(timeInt * 1000).longValue()));
                    startButton.setOnClickListener(new RecordResultRouteClickListener(this, id));
                    showRoute(routeInfo.getRouteGps());
                }
            } else {
                // The int id is turned into text for the request; the answer goes to
                // RecordResultRouteInfoListener.
                requestRouteInfo(getIntent().getIntExtra("routeId", 0) + "");
            }

        }

    }

    /**
     * Parses the encoded track into locationList, which a later upload reads, then draws it.
     */
    public final void showRoute(String route_gps) {
        locationList = ByteUtils.parseLocations(route_gps);
        ArrayList<LatLng> pointss = new ArrayList<>();
        for (LocationEntity locationEntity : locationList) {
            pointss.add(new LatLng(locationEntity.getLatitude(), locationEntity.getLongitude()));
        }
        // Clearing first means a second call replaces the route instead of drawing over it.
        mBaiduMap.clear();
        // One point gets only the start marker; the end marker and the line need at least two
        // points.
        if (pointss.size() > 0) {
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_start_point);
            OverlayOptions option = new MarkerOptions().position(pointss.get(0)).icon(bitmap);
            mBaiduMap.addOverlay(option);
        }
        if (pointss.size() >= 2) {

            BitmapDescriptor mbitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_end_point);
            OverlayOptions moption = new MarkerOptions().position(pointss.get(pointss.size() - 1))
                    .icon(mbitmap);
            mBaiduMap.addOverlay(moption);
            OverlayOptions routeLine = new PolylineOptions().points(pointss).color(0xFFFA591E).width(8);
            mBaiduMap.addOverlay(routeLine);

        }
        // Only the centre moves to the start point; the zoom set in onCreate stays.
        if (pointss.size() != 0) {
            LatLng p = pointss.get(0);
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(p);
            mBaiduMap.animateMapStatus(msUpdate);
        }
    }

    /**
     * Routes without a server id are uploaded: the start point is reverse-geocoded and saveRoute
     * runs from the callback; routes that already have one open RouteFinishDetailActivity with the
     * local id.
     */
    public final void uploadOrShowRoute(Long id) {
        RouteInfo routeInfo = routeStore.loadRoute(id);
        if (routeInfo.getRouteId() == null || routeInfo.getRouteId().equals("")) {
            progressLayout.setVisibility(View.VISIBLE);
            // Kept in a field because the geocoder answers later, in onGetReverseGeoCodeResult.
            routeInfoForStore = routeInfo;
            if (locationList == null || locationList.size() == 0) {
                return;
            }
            // the start point is resolved to an address before the route is uploaded
            LatLng latLng = new LatLng(locationList.get(0).getLatitude(), locationList.get(0)
                    .getLongitude());
            ReverseGeoCodeOption geoCodeOption = new ReverseGeoCodeOption().location(latLng);
            mSearch.reverseGeoCode(geoCodeOption);

        } else {
            Intent intent = new Intent(this, RouteFinishDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("id", id);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is passed each lifecycle step of the activity after the superclass has run.
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // routeInfoForStore is the route that uploadOrShowRoute stored before it asked for this
        // answer.
        saveRoute(this, progressLayout, routeStore, routeInfoForStore, result);
    }

    /** Also the Google result screen's answer (RecordResultGoogleMapActivity). */
    static void saveRoute(android.app.Activity activity, View progressLayout, RouteInfoStore routeStore, RouteInfo routeInfoForStore, ReverseGeoCodeResult result) {
        // A missing or failed answer ends the upload here: the user sees a toast and the progress
        // overlay is hidden.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, activity.getString(R.string.record_get_position_fail), Toast.LENGTH_LONG)
                    .show();
            progressLayout.setVisibility(View.GONE);
        } else {
            // The province and city from the address become a PlaceData, whose district is stored
            // as the route's address; the country is set to the fixed string "86".
            PlaceData place = ByteUtils.buildPlaceData(activity, result.getAddressDetail().province, result.getAddressDetail().city);
            routeInfoForStore.setCountry("86");
            routeInfoForStore.setProvince(place.getProvince());
            routeInfoForStore.setCity(place.getCity());
            routeInfoForStore.setAddress(place.getDistrict());
            RouteInfo routeInfo = routeInfoForStore;
            // A new request queue is made for each upload.
            RequestQueue queue = Volley.newRequestQueue(activity);
            progressLayout.setVisibility(View.VISIBLE);
            AddRouteRequest addRouteRequest = new AddRouteRequest();
            addRouteRequest.setRideTime(routeInfo.getRideTime());
            addRouteRequest.setRouteGps(routeInfo.getRouteGps());
            addRouteRequest.setRouteLength(routeInfo.getRouteLength());
            addRouteRequest.setAverageSpeed(routeInfo.getAverageSpeed());
            Date recordDate = new Date();
            try {
                // If the record time cannot be parsed, recordDate keeps the current time, so the upload
                // still has a timestamp.
                recordDate = format.parse(routeInfo.getRecordTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The request takes seconds since the epoch as text, so milliseconds are divided by
            // 1000 and any remainder is dropped, e.g. 1500 ms gives "1".
            addRouteRequest.setRecordTime(recordDate.getTime() / 1000 + "");
            // Place fields go into the request only when set and non-empty; empty ones are left as
            // the request's defaults.
            if (routeInfo.getCountry() != null && !routeInfo.getCountry().equals("")) {
                addRouteRequest.setCountry(routeInfo.getCountry() + "");
            }
            if (routeInfo.getProvince() != null && !routeInfo.getProvince().equals("")) {
                addRouteRequest.setProvince(routeInfo.getProvince());
            }
            if (routeInfo.getCity() != null && !routeInfo.getCity().equals("")) {
                addRouteRequest.setCity(routeInfo.getCity());
            }
            if (routeInfo.getAddress() != null && !routeInfo.getAddress().equals("")) {
                addRouteRequest.setAddress(routeInfo.getAddress());
            }
            GsonRequest<RouteIdResponse> gsonRequest;
            // The success listener receives the store and the route along with the response; both
            // listeners get the progress overlay.
            gsonRequest = new GsonRequest<>(activity, ApiUrls.addRouteUrl,
                    addRouteRequest, RouteIdResponse.class, new RecordResultSaveListener(activity, progressLayout, routeStore, routeInfo),
                    new RecordResultErrorListener(activity, progressLayout));
            queue.add(gsonRequest);
        }
    }

    /**
     * The POI and suggestion callbacks come with the implemented interfaces; this class does
     * nothing with them.
     */
    @Override
    public void onGetPoiResult(PoiResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {

    }

    /**
     * Fetches one route from the server by id and shows the progress overlay meanwhile; the answer
     * goes to RecordResultRouteInfoListener and a failure to RecordResultInfoErrorListener.
     */
    private void requestRouteInfo(String routeId) {
        RequestQueue queue = Volley.newRequestQueue(this);
        progressLayout.setVisibility(View.VISIBLE);
        GetRouteInfoRequest getRouteInfoRequest = new GetRouteInfoRequest();
        getRouteInfoRequest.setRouteId(routeId);
        GsonRequest<GetRouteInfoResponse> gsonRequest;
        gsonRequest = new GsonRequest<>(this, ApiUrls.GET_ROUTE_INFO,
                getRouteInfoRequest, GetRouteInfoResponse.class, new RecordResultRouteInfoListener(this),
                new RecordResultInfoErrorListener(this));
        queue.add(gsonRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass runs first, then RecordResultPermissions handles the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated function
        RecordResultPermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Marked as the handler for a denied fine-location permission; it only shows a short toast.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    final void showLocationDenied() {
        Toast.makeText(this, getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }
}

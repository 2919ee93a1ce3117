package com.bralatix.module.NewCars;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.recordroute.AddRouteRequest;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.JavaBean.recordroute.RouteIdResponse;
import com.bralatix.Play.NearbyPeople;
import com.bralatix.Recordroute.RoadRecordService;
import com.bralatix.Recordroute.RouteInfoStore;
import com.bralatix.ble.R;
import com.bralatix.ble.RoadLocationListener;
import com.bralatix.ble.RouteService;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.ByteUtils;
import com.bralatix.util.MyApplicationLike;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Page 2 of the car tab: my position on the map, a route recorded by long-pressing the start
 * button (through RoadRecordService), nearby riders as markers, and the way to my routes.
 */
public class CarMapFragment extends Fragment {
    MapView mMapView;
    CardView mCvMap;
    TextView distance;
    TextView distance_unit;
    TextView mTvCarMileageCountDescription;
    TextView speed;
    TextView speed_unit;
    TextView mTvCarSpeedDescription;
    Chronometer time;
    TextView mTvCarTimeDescription;
    LinearLayout mLl1;
    ImageView start;
    ImageView mIvCarRouteList;
    ImageView mIvPeople;
    ImageView mIvLocation;

    final String logTag = "CarMapFragment";
    BaiduMap baiduMap;
    LatLng currentLatLng;
    MyLocationData myLocationData;
    List<LatLng> routePoints = new ArrayList<LatLng>();
    List<Marker> markers = new ArrayList<Marker>();
    List<NearbyPeople> nearbyUsers = new ArrayList<NearbyPeople>();
    BitmapDescriptor nearPeopleIcon;
    boolean firstFix = true;
    boolean autoCenter = true;
    RouteService roadRecordService;
    RoadLocationListener recordCallback;
    RouteInfoStore routeStore;
    ProgressDialog progressDialog;
    Handler handler = new CarMapHandler(this);
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private Unbinder unbinder;
    private ServiceConnection serviceConnection;
    private PopupWindow peoplePopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_map, container, false);
        unbinder = new CarMapFragmentBinder<CarMapFragment>(this, Finder.VIEW, view);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (AppConstants.currentUser != null) {
            routeStore = new RouteInfoStore(getActivity(), "route" + AppConstants.currentUser.getUserId());
        }
        nearPeopleIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);

        baiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(15));
        baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));

        time.setBase(SystemClock.elapsedRealtime());
        time.setOnChronometerTickListener(new ChronometerTickListener(this));
        start.setOnClickListener(new CarMapClickListener(this));
        start.setOnLongClickListener(new CarMapLongClickListener(this));
        mIvLocation.setOnClickListener(new CarMapLocateClickListener(this));
        mIvPeople.setOnClickListener(new CarMapRefreshClickListener(this));
        mIvCarRouteList.setOnClickListener(new CarMapRecordListClickListener(this));

        // The service is started as well as bound, so a recording outlives this page.
        Intent intent = new Intent(getActivity(), RoadRecordService.class);
        getActivity().startService(intent);
        serviceConnection = new CarMapServiceConnection(this);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        try {
            // a record screen registered its own listener on the service this page keeps bound: the fixes come here again
            if (roadRecordService != null) roadRecordService.registerListener(recordCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindRecordService();
        mMapView.onDestroy();
        unbinder.unbind();
    }

    /** Centres on the next fix again and refreshes the nearby riders there. */
    final void onGoToCurrentLocation() {
        autoCenter = true;
        if (currentLatLng != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(currentLatLng));
        }
    }

    /** After the first centring the map stays where the user moves it. */
    static void updateCurrentLocation(CarMapFragment fragment) {
        fragment.autoCenter = false;
    }

    static void setupRecordCallback(CarMapFragment fragment) {
        fragment.recordCallback = new CarMapLocationListener(fragment);
        try {
            // A recording still running in the service is shown again.
            if (fragment.roadRecordService.getRecordState() == RoadRecordService.STATE_RECORDING) {
                fragment.routePoints.clear();
                for (LocationEntity entity : (List<LocationEntity>) fragment.roadRecordService.getRoutes()) {
                    fragment.routePoints.add(new LatLng(entity.getLatitude(), entity.getLongitude()));
                }
                Message message = new Message();
                message.what = 3;
                message.obj = fragment.roadRecordService.getRecordData();
                fragment.handler.sendMessage(message);
                fragment.handler.sendEmptyMessage(4);
                fragment.handler.sendEmptyMessage(1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** Starts recording, or stops it and saves the route (message 6). Needs a location fix. */
    static void startRoute(CarMapFragment fragment) throws RemoteException {
        if (fragment.roadRecordService == null || fragment.myLocationData == null) {
            return;
        }
        if (fragment.roadRecordService.getRecordState() != RoadRecordService.STATE_RECORDING) {
            fragment.routePoints.clear();
            fragment.distance.setText("0");
            fragment.speed.setText("0");
            fragment.roadRecordService.startRecord();
            Message message = new Message();
            message.what = 3;
            message.obj = SystemClock.elapsedRealtime();
            fragment.handler.sendMessage(message);
            fragment.handler.sendEmptyMessage(4);
        } else {
            fragment.roadRecordService.stopRecord();
            fragment.time.stop();
            fragment.handler.sendEmptyMessage(5);
            fragment.handler.sendEmptyMessage(6);
        }
    }

    final void drawRoute(List<LatLng> points) {
        if (points.size() < 2) {
            return;
        }
        double meters = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            meters += DistanceUtil.getDistance(points.get(i), points.get(i + 1));
        }
        DecimalFormat format = new DecimalFormat("#.##");
        distance.setText(format.format(meters / 1000.0d));
        long elapsed = SystemClock.elapsedRealtime() - time.getBase();
        if (meters != 0 && elapsed > 0) {
            speed.setText(format.format(meters * 3600.0d / elapsed));
        }
        baiduMap.addOverlay(new PolylineOptions().points(new ArrayList<LatLng>(points)).color(0xFFFA591E).width(8));
    }

    /** Uploads the recorded route; RouteSaveResponseListener stores it and opens my routes. */
    final void saveRoute() throws RemoteException {
        List<LocationEntity> entities = roadRecordService.getRoutes();
        List<LatLng> points = new ArrayList<LatLng>();
        for (LocationEntity e : entities) {
            points.add(new LatLng(e.getLatitude(), e.getLongitude()));
        }
        double meters = 0;
        for (int i = 0; i < points.size() - 1; i++) {
            meters += DistanceUtil.getDistance(points.get(i), points.get(i + 1));
        }
        long rideMillis = SystemClock.elapsedRealtime() - time.getBase();
        if (entities.size() < 2 || meters <= 0) {
            Toast.makeText(getActivity(), R.string.record_please_long_distance, Toast.LENGTH_SHORT).show();
            return;
        }
        RouteInfo info = new RouteInfo();
        info.setRouteGps(ByteUtils.encodeLocations(entities));
        info.setRouteLength(meters);
        info.setRideTime((double) (rideMillis / 1000));
        info.setAverageSpeed(new DecimalFormat("#.##").format(meters * 3600.0d / rideMillis));
        Date startDate = new Date(System.currentTimeMillis() - rideMillis);
        info.setRecordTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startDate));

        AddRouteRequest request = new AddRouteRequest();
        request.setRideTime(info.getRideTime());
        request.setRouteGps(info.getRouteGps());
        request.setRouteLength(info.getRouteLength());
        request.setAverageSpeed(info.getAverageSpeed());
        request.setRecordTime(startDate.getTime() / 1000 + "");
        routeStore = new RouteInfoStore(getActivity(), "route" + AppConstants.currentUser.getUserId());
        showProgressDialog();
        Volley.newRequestQueue(getActivity()).add(new GsonRequest<RouteIdResponse>(getActivity(), ApiUrls.addRouteUrl,
                request, RouteIdResponse.class, new RouteSaveResponseListener(this, info), new RouteSaveErrorListener(this)));
        routePoints.clear();
    }

    final void unbindRecordService() {
        if (serviceConnection != null && getActivity() != null) {
            getActivity().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    final void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    static void loadMarkers(CarMapFragment fragment) {
        new LoadMarkersThread(fragment).start();
    }

    static void clearMarkers(CarMapFragment fragment) {
        new Thread(new ClearMarkersTask(fragment)).start();
    }

    /** Reads the nearPeople answer into nearbyUsers (the markers are drawn on the people button). */
    final void parseNearbyPeople(JSONObject response) {
        try {
            if (!AppConstants.SUCCESS_CODE.equals(response.getString("code"))) {
                return;
            }
            JSONArray array = response.getJSONArray("data");
            nearbyUsers.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                NearbyPeople person = new NearbyPeople();
                person.setUserId(item.optString("userId"));
                person.setUserName(item.optString("userName"));
                person.setAvatar(item.optString("avatar"));
                person.setDistance(item.optString("distance"));
                person.setLatitude(item.optDouble("latitude"));
                person.setLongitude(item.optDouble("longitude"));
                nearbyUsers.add(person);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showNearbyPopup(String userId, Marker marker) {
        NearbyPeople person = null;
        for (NearbyPeople p : nearbyUsers) {
            if (p.getUserId() != null && p.getUserId().equals(userId)) {
                person = p;
            }
        }
        if (person == null) {
            return;
        }
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_near_people, null);
        ((TextView) popupView.findViewById(R.id.title)).setText(person.getUserName());
        ((TextView) popupView.findViewById(R.id.task)).setText(person.getDistance());
        MyApplicationLike.getInstance().mImageLoader.displayImage(person.getAvatar(), (ImageView) popupView.findViewById(R.id.head));
        popupView.findViewById(R.id.detail).setOnClickListener(new AlbumClickListener(this, person.getUserId(), person.getUserName(), person.getAvatar()));
        peoplePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        peoplePopup.setFocusable(true);
        peoplePopup.setOutsideTouchable(true);
        peoplePopup.setBackgroundDrawable(new BitmapDrawable());
        peoplePopup.setOnDismissListener(new MarkerResetOnDismissListener(marker));
        peoplePopup.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
    }
}

/*
 * Lists the routes stored locally for the current user and syncs them with the server. onCreate
 * loads the per-user store into the adapter. When an "Id" extra is present it forwards that id to
 * a report or map result screen; otherwise, on Wi-Fi only, it starts syncing. Syncing uploads one
 * unsent route per step: geocodeNextRoute picks it and reverse-geocodes its first point, then
 * onGetReverseGeoCodeResult fills in the place fields and posts an AddRouteRequest. When no route
 * is left to upload, the list is fetched from the server instead. pendingRoute carries the chosen
 * route between the two steps, and destroyed stops new steps once the activity is gone.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.ByteUtils;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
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
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.recordroute.AddRouteRequest;
import com.bralatix.JavaBean.recordroute.GetMyRouteListRequest;
import com.bralatix.JavaBean.recordroute.GetMyRouteListResponse;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.JavaBean.recordroute.RouteIdResponse;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.club.selectplace.PlaceData;
import com.bralatix.module.NewCars.RecordReportActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Of the geocoder, POI and suggestion callbacks, only the reverse-geocode result is handled; the
 * others are empty.
 */
public class RecordListActivity extends CommonActivity implements
        OnGetGeoCoderResultListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    private TextView emailButton;
    private ImageButton backButton;
    private ListView listView;
    private RouteListAdapter adapter;
    RelativeLayout progressLayout;

    RouteInfoStore routeDb;
    /**
     * loadLocalRoutes replaces this list with a fresh one, and deleteRoute removes entries from
     * it.
     */
    ArrayList<RouteInfo> routes = new ArrayList<RouteInfo>();
    /**
     * Set in onDestroy; geocodeNextRoute checks it first, so callbacks that arrive after
     * destruction start no new upload or fetch.
     */
    private boolean destroyed = false;

    private GeoCoder geoCoder = null;
    /**
     * Set by geocodeNextRoute and read in the reverse-geocode callback; the loop stops at the
     * first route it geocodes, so only one request is sent per call.
     */
    private RouteInfo pendingRoute;
    /**
     * Uses the same pattern RecordGoogleMapActivity uses to write recordTime, so stored times
     * parse back here.
     */
    private SimpleDateFormat dateFormat;

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private Handler handler = new com.bralatix.Recordroute.RecordListDeleteHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_list);

        StringBuilder myuserId = new StringBuilder().append(AppConstants.currentUser.getUserId());
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The store name matches the one the recorder writes to, so routes saved there are listed
        // here.
        this.routeDb =
                new RouteInfoStore(this, "route" + AppConstants.currentUser.getUserId());
        this.adapter = new RouteListAdapter(this, this.routes, this.handler);
        this.progressLayout = (RelativeLayout) this.findView(R.id.progressLayout);
        this.backButton = (ImageButton) this.findView(R.id.backBtn);
        findView(R.id.toback);
        this.emailButton = (TextView) this.findView(R.id.sendemail);
        Gson vApp = new Gson();
        emailButton.setOnClickListener(new RecordListEntryClickListener(this));
        listView = (ListView) findView(R.id.listV);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        backButton.setOnClickListener(new RecordListFinishClickListener(this));
        // This must run after listView is assigned, because loadLocalRoutes sets the adapter on
        // it.
        this.loadLocalRoutes();
        // An "Id" extra, as sent by RecordGoogleMapActivity after a save, opens that route's
        // detail screen, and no sync is started in that case.
        if (this.getIntent() != null && this.getIntent().hasExtra("Id")) {
            if (AppConstants.useRecordReport) {
                long id = this.getIntent().getLongExtra("Id", 1L);
                Intent intent = new Intent(this, RecordReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("id", id);
                new StringBuilder().append(id).append("211");
                intent.putExtras(bundle);
                this.startActivity(intent);
            } else if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext())
                    != ConnectionResult.SUCCESS) {
                int iReturn = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext());
                Toast.makeText(this,
                        this.getString(R.string.src_googleservicesunavailable), Toast.LENGTH_LONG).show();
                if (GooglePlayServicesUtil.isUserRecoverableError(iReturn)) {
                    Dialog mDialog = GooglePlayServicesUtil.getErrorDialog(iReturn, this, 1);
                    if (mDialog != null) {
                        mDialog.show();
                    }
                }
            } else {
                long id = this.getIntent().getLongExtra("Id", 1L);
                Intent intent = new Intent(this, RecordResultGoogleMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("id", id);
                new StringBuilder().append(id).append("211");
                intent.putExtras(bundle);
                this.startActivity(intent);
            }
        } else {
            // Syncing runs only on a Wi-Fi connection. An empty local list goes straight to the
            // server fetch, while a non-empty one uploads pending routes first.
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isWifiConn = networkInfo.isConnected();
            if (isWifiConn) {
                if (this.routes == null || this.routes.size() == 0) {
                    this.loadRoutesFromServer();
                } else {
                    this.geocodeNextRoute();
                }
            }
        }
    }

    /**
     * Uploads at most one local route per call, namely the first one without a server id whose
     * track has points. When none are left, it reloads the list from the server.
     */
    public final void geocodeNextRoute() {
        if (destroyed) {
            return;
        }
        boolean pending = false;
        for (RouteInfo route : routes) {
            // The route id is empty until the server has assigned one.
            String mycountry = route.getRouteId();
            // Routes without a server id have not been uploaded yet
            if (mycountry == null || mycountry.trim().equals("")) {
                this.pendingRoute = route;
                // Example: routes A (id "12"), B (id "", no points), C (id null, has points). A is
                // skipped, B becomes pendingRoute but has no points, then C replaces it and is
                // geocoded. A skipped route left in pendingRoute is never read, because no geocode
                // was sent for it.
                List<LocationEntity> list = ByteUtils.parseLocations(route.getRouteGps());
                // A route with no decodable points has no start to geocode, so it stays local and
                // the next route is tried.
                if (list.size() != 0) {
                    LatLng latLng = new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude());
                    geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(latLng));
                    pending = true;
                    break;
                }
            }
        }
        // Reached when no unsent route has points, so the server list is fetched.
        if (!pending) {
            this.loadRoutesFromServer();
        }
    }

    /**
     * Shows the progress layout and creates a new request queue on each call; up to 500 routes are
     * requested in one page, and the sync listeners receive the result or error.
     */
    private void loadRoutesFromServer() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        this.progressLayout.setVisibility(View.VISIBLE);
        GetMyRouteListRequest listRequest = new GetMyRouteListRequest();
        listRequest.setPageSize(500);
        String url = ApiUrls.getMyRouteListUrl;
        requestQueue.add(new GsonRequest<GetMyRouteListResponse>(
                this,
                url,
                listRequest,
                GetMyRouteListResponse.class,
                new RecordListSyncResponseListener(this),
                new RecordListSyncErrorListener(this)));
    }

    /**
     * Deletes by the local primary key, then drops the same object from the in-memory list and
     * refreshes; only the local store and list change here.
     */
    public final void deleteRoute(RouteInfo info) {
        RouteInfoStore store = this.routeDb;
        long id = info.getId();
        store.routeInfoDao.deleteByKey(id);
        if (this.routes.size() != 0) {
            this.routes.remove(info);
        }
        this.adapter.notifyDataSetChanged();
    }

    final void loadLocalRoutes() {
        // Copies the DAO's result into a new list before it is handed to the adapter and
        // reattached to the list view.
        this.routes = new ArrayList(this.routeDb.routeInfoDao.loadAll());
        this.adapter.setRoutes(this.routes);
        this.listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A failed or missing result shows a toast and hides the progress layout; no further route
        // is tried from here.
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, this.getString(R.string.record_get_position_fail), Toast.LENGTH_LONG).show();
            this.progressLayout.setVisibility(View.GONE);
        } else {
            // The place is built from the result's province and city. The country is set to the
            // fixed code "86", so the country check below always passes. These setters change
            // pendingRoute in memory only; the store is not written here.
            PlaceData data = ByteUtils.buildPlaceData(this,
                    reverseGeoCodeResult.getAddressDetail().province, reverseGeoCodeResult.getAddressDetail().city);
            this.pendingRoute.setCountry("86");
            this.pendingRoute.setProvince(data.getProvince());
            this.pendingRoute.setCity(data.getCity());
            this.pendingRoute.setAddress(data.getDistrict());
            final RouteInfo information = this.pendingRoute;
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            this.progressLayout.setVisibility(View.VISIBLE);
            AddRouteRequest request = new AddRouteRequest();
            request.setRideTime(information.getRideTime());
            String mCountry = information.getRouteGps();
            request.setRouteGps(information.getRouteGps());
            request.setRouteLength(information.getRouteLength());
            request.setAverageSpeed(information.getAverageSpeed());
            // The send time defaults to now, so an unparsable recordTime still yields a request.
            Date newDate = new Date();
            try {
                Date nDate = this.dateFormat.parse(information.getRecordTime());
                newDate = nDate;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Milliseconds are sent as whole seconds; for example, 90,500 ms becomes "90".
            request.setRecordTime(String.valueOf(newDate.getTime() / 1000L));
            if (information.getCountry() != null
                    && !information.getCountry().equals("")) {
                request.setCountry(information.getCountry());
            }
            // Null or empty place fields are left out of the request.
            if (information.getProvince() != null
                    && !information.getProvince().equals("")) {
                request.setProvince(information.getProvince());
            }
            if (information.getCity() != null
                    && !information.getCity().equals("")) {
                request.setCity(information.getCity());
            }
            if (information.getAddress() != null
                    && !information.getAddress().equals("")) {
                request.setAddress(information.getAddress());
            }
            // The response listener receives the same RouteInfo instance that was filled in above.
            requestQueue
                    .add(new GsonRequest<RouteIdResponse>(
                            this,
                            ApiUrls.addRouteUrl,
                            request,
                            RouteIdResponse.class,
                            new RouteIdResponseListener(this, information),
                            new RecordListErrorListener(this)));
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult vSuggestionResult) {

    }
}

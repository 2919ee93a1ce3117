/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as activity result
 * extras. The start point comes from one of two places. If the launching intent carries a
 * coordinate, it is converted to Baidu coordinates, reverse-geocoded and shown. Otherwise the
 * shared location client is started, and showPosition runs when a 0x157 message reaches the
 * handler installed on the application object. Each finished map move reverse-geocodes the new
 * centre, and a keyword search runs a POI search in the city taken from the last reverse geocode.
 * Both callbacks rebuild the shared results list that the adapter shows. Confirm converts the
 * selected row back to GPS coordinates and finishes with RESULT_OK.
 */
package com.bralatix.Play.Geocode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.bralatix.ble.R;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.CommonActivity2;

import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * 地址输入界面
 */
@RuntimePermissions
public class GeoCodeBaiduActivity extends CommonActivity2 implements View.OnClickListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

    private MapView mapView;
    BaiduMap baiduMap;
    private LocationClient locationClient;
    private TextView cancelView;
    private TextView confirmView;
    private ListView listView;
    PoiResultAdapter adapter;
    private Button searchButton;
    private OverlayOptions markerOptions;
    private Marker marker;
    private LatLng location;
    private EditText searchEdit;

    private PoiSearch poiSearch = null;
    private SuggestionSearch suggestionSearch = null;

    /**
     * Locations are requested in Baidu's bd09ll latitude/longitude system, so fixes can be placed
     * on the map without conversion.
     */
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coordType = "bd09ll";
    private GeoCoder geoCoder = null;
    private UiSettings uiSettings; // 地图UI控制器
    /**
     * Backing list shared by the adapter, ItemClickListener and confirm. After a reverse geocode,
     * row 0 is the map-centre entry. A POI search replaces every row with search hits.
     */
    ArrayList<PoiItem> results = new ArrayList<>();
    /**
     * A single instance, overwritten in place on every successful reverse geocode and re-added as
     * row 0.
     */
    private PoiItem currentResult = new PoiItem();
    /**
     * Empty until the first successful reverse geocode; the keyword search is restricted to this
     * city.
     */
    private String city = "";
    private InputMethodManager inputMethodManager;

    /**
     * Created with the activity and put on the application object in onCreate, so messages posted
     * there can move the marker here.
     */
    private Handler handler = new GeoCodeHandler(this);

    public GeoCodeBaiduActivity() {
        new CoordinateUtils();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location client is shared from the application object rather than created per
        // activity. The options set below therefore replace whatever that client had before.
        locationClient = MyApplicationLike.getInstance().mLocationClient;
        MyApplicationLike.getInstance().handler = handler;
        setContentView(R.layout.activity_geocode_baidu);

        // Permission results come back through onRequestPermissionsResult, which hands them to
        // GeoCodePermissions.
        GeoCodePermissions.requestLocationPermission(this);

        listView = (ListView) findViewById(R.id.listV);
        adapter = new PoiResultAdapter(this, results);
        listView.setAdapter(adapter);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setCoorType(coordType);
        option.setScanSpan(100);
        // No address is requested with a fix; addresses come from the reverse geocoder instead.
        option.setIsNeedAddress(false);
        locationClient.setLocOption(option);

        searchEdit = (EditText) findViewById(R.id.edit);
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.bmapView);
        mapView = fragment.getMapView();
        MapView.setMapCustomEnable(false);

        baiduMap = fragment.getBaiduMap();

        // The map used everywhere else is the one taken from the fragment's MapView.
        baiduMap = mapView.getMap();

        cancelView = (TextView) findViewById(R.id.cancel);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        confirmView = (TextView) findViewById(R.id.comfirm);
        searchButton = (Button) findViewById(R.id.search);

        mapView.showZoomControls(false);

        // 初始化搜索模块，注册事件监听
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false); // 禁止地图旋转
        uiSettings.setOverlookingGesturesEnabled(false); // 禁止地图俯视

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        // 搜索结果列表点击监听器
        listView.setOnItemClickListener(new ItemClickListener(this));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Both extras default to 0, so a missing coordinate, or exactly 0,0, starts the location
        // client. Any other pair is converted to Baidu coordinates, reverse-geocoded to fill the
        // list, and marked at once.
        double carLatitude = getIntent().getDoubleExtra("intent_extra_latitude", 0);
        double carLongitude = getIntent().getDoubleExtra("intent_extra_longitude", 0);
        if (carLatitude == 0 && carLongitude == 0) {
            locationClient.start();
        } else {
            LatLng latLng = CoordinateUtils.toBaiduCoordinate(new LatLng(carLatitude, carLongitude));
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            showPosition(latLng.latitude, latLng.longitude);
        }

        // Registered after the initial positioning. From then on, every finished map move triggers
        // reverseGeocodeCenter.
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    /**
     * Clears all overlays, adds one marker at the given Baidu coordinate, centres the map on it
     * and animates to zoom 17. It then stops the location client. It is called for the intent
     * coordinate and from GeoCodeHandler.
     */
    final void showPosition(double latitude, double longitude) {
        location = new LatLng(latitude, longitude);
        LatLng llA = location;

        // Clearing first means the map never shows more than the one marker added below.
        baiduMap.clear();
        // 定义Maker坐标点
        // 构建MarkerOption，用于在地图上添加Marker
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        markerOptions = new MarkerOptions().position(llA).icon(bitmap);
        // 地图上已经有标记了，去除然后重新添加
        if (marker != null) {
            marker.remove();
        }
        StringBuilder msb = new StringBuilder();
        msb.append(latitude);
        msb.append("  ");
        msb.append(longitude);
        marker = (Marker) (baiduMap.addOverlay(markerOptions));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(llA));
        try {
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17);
            baiduMap.animateMapStatus(msu); // 地图刷新
        } catch (NumberFormatException e) {
        }
        locationClient.stop();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cancel:
                this.finish();
                break;
            case R.id.comfirm:
                // Rapid double taps are ignored, and so is a selected index past the end of the
                // list. For example, with an empty list, size 0 is not greater than a selection of
                // 0, so nothing is returned.
                if (!ToastUtil.isRapidClickOne() && results.size() > adapter.getSelectedIndex()) {
                    PoiItem item = results.get(adapter.getSelectedIndex());
                    intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", item.getName());
                    // Row 0 sends its address alone. Any other row sends its address with its name
                    // appended, e.g. address "X" and name "Y" give "XY".
                    if (adapter.getSelectedIndex() == 0) {
                        bundle.putString("address", item.getAddress());
                    } else {
                        bundle.putString("address", item.getAddress() + item.getName());
                    }
                    LatLng input = new LatLng(item.getLatitude(), item.getLongitude());
                    // Rows hold Baidu coordinates, so they are converted back to GPS, mirroring
                    // the conversion applied to the intent coordinate.
                    LatLng gpsLatLng = CoordinateUtils.toGpsCoordinate(input);
                    bundle.putDouble("latitude", gpsLatLng.latitude); // 纬度
                    bundle.putDouble("longitude", gpsLatLng.longitude);// 经度
                    // These keys are filled from PoiItem fields that only the reverse-geocoded row
                    // sets: city holds the fixed country string, district the province, uid the
                    // city and detail the district. POI rows carry whatever PoiItem starts with.
                    bundle.putString("country", item.getCity());
                    bundle.putString("province", item.getDistrict());
                    bundle.putString("city", item.getUid());
                    bundle.putString("area", item.getDetail());
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.search:
                if (!ToastUtil.isRapidClickOne()) {
                    String keyword = searchEdit.getText().toString();
                    // Empty or whitespace-only keywords skip the search, but the keyboard is still
                    // hidden. The search uses city, which stays empty until a reverse geocode has
                    // succeeded.
                    if (!keyword.equals("") && !keyword.trim().isEmpty()) {
                        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword));
                    }
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the shared client and releases the three search objects created in onCreate.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        geoCoder.destroy();
        poiSearch.destroy();
        suggestionSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Cancels HTTP requests tagged with this activity, so their responses cannot arrive after
        // it leaves the foreground.
        HttpUtil.cancelRequests(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        HttpUtil.cancelRequests(this);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result or any error code shows a toast and leaves the map as it is.
        if (result == null || result.error != ERRORNO.NO_ERROR) {
            Toast.makeText(this, getString(R.string.sorry_cannt_find_result), Toast.LENGTH_LONG).show();
            return;
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
        String strInfo = String.format("纬度：%f 经度：%f", result.getLocation().latitude, result.getLocation().longitude);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // On failure the list keeps its previous contents and only a toast is shown.
        if (result == null || result.error != ERRORNO.NO_ERROR) {
            Toast.makeText(this, getString(R.string.sorry_cannt_find_result), Toast.LENGTH_LONG).show();
            return;
        }
        // Rebuilds the list as the centre entry followed by each nearby POI. Nearby POIs get only
        // name, address and coordinates.
        results.clear();
        currentResult.setAddress(result.getAddress());
        currentResult.setName("[" + getString(R.string.position) + "]");
        // Remembered for later keyword searches, which are restricted to this city.
        city = result.getAddressDetail().city;
        currentResult.setLatitude(result.getLocation().latitude);
        currentResult.setLongitude(result.getLocation().longitude);
        // Every reverse-geocoded entry gets the same fixed country string, whatever the location.
        currentResult.setCity("中国");
        currentResult.setDistrict(result.getAddressDetail().province);
        currentResult.setUid(result.getAddressDetail().city);
        currentResult.setDetail(result.getAddressDetail().district);
        String street = result.getAddressDetail().streetNumber;
        results.add(currentResult);
        if (result.getPoiList() != null) {
            for (PoiInfo info : result.getPoiList()) {
                PoiItem item = new PoiItem();
                item.setAddress(info.address);
                item.setName(info.name);
                item.setLatitude(info.location.latitude);
                item.setLongitude(info.location.longitude);
                results.add(item);
            }
        }
        // The same list object is handed back to the adapter, then the view is told to redraw.
        adapter.setItems(results);
        adapter.notifyDataSetChanged();
    }

    /**
     * 地图手势操作
     */
    public final void reverseGeocodeCenter() {
        // Sends the current map centre to the reverse geocoder. The answer arrives asynchronously
        // in onGetReverseGeoCodeResult, which rebuilds the list.
        LatLng center = baiduMap.getMapStatus().target;
        StringBuilder msb = new StringBuilder();
        msb.append(center.latitude);
        msb.append("  ");
        msb.append(center.longitude);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center));
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        if (result == null || result.getAllSuggestions() == null) {
            return;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Null or not-found shows a toast. NO_ERROR and AMBIGUOUS_KEYWORD are handled identically
        // below. Any other error code leaves the list unchanged without a message.
        if (result == null || result.error == ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, getString(R.string.sorry_cannt_find_result), Toast.LENGTH_LONG).show();
            return;
        }
        if (result.error == ERRORNO.NO_ERROR) {
            // Search hits replace the whole list, including the centre entry, so row 0 becomes the
            // first hit.
            results.clear();
            if (result.getAllPoi() != null) {
                // Only the first hit moves the map; the others are just listed.
                boolean first = true;
                for (PoiInfo info : result.getAllPoi()) {
                    if (first) {
                        LatLng latLng = new LatLng(info.location.latitude, info.location.longitude);
                        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                        first = false;
                    }
                    PoiItem item = new PoiItem();
                    item.setAddress(info.address);
                    item.setName(info.name);
                    item.setLatitude(info.location.latitude);
                    item.setLongitude(info.location.longitude);
                    results.add(item);
                }
            }
            adapter.setItems(results);
            adapter.notifyDataSetChanged();
        }
        // An ambiguous keyword still lists whatever POIs came back and centres on the first,
        // exactly as for NO_ERROR.
        if (result.error == ERRORNO.AMBIGUOUS_KEYWORD) {
            results.clear();
            if (result.getAllPoi() != null) {
                boolean first = true;
                for (PoiInfo info : result.getAllPoi()) {
                    if (first) {
                        LatLng latLng = new LatLng(info.location.latitude, info.location.longitude);
                        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
                        first = false;
                    }
                    PoiItem item = new PoiItem();
                    item.setAddress(info.address);
                    item.setName(info.name);
                    item.setLatitude(info.location.latitude);
                    item.setLongitude(info.location.longitude);
                    results.add(item);
                }
            }
            adapter.setItems(results);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to GeoCodePermissions, which decides whether the denial callback below
        // runs.
        GeoCodePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Runs when fine location is denied; it only shows a toast, and the screen stays usable for
     * searching.
     */
    @OnPermissionDenied("android.permission.ACCESS_FINE_LOCATION")
    final void showLocationDenied() {
        Toast.makeText(this, getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }
}

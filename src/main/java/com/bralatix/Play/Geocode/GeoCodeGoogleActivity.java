/*
 * Lets the user pick a place on a Google map, using the platform Geocoder, and returns it as
 * activity result extras. The first my-location fix centres the camera once. search(1, …)
 * reverse-geocodes the camera target, while any other type forward-geocodes a typed keyword. Both
 * paths rebuild the shared results list shown by PoiResultAdapter. Confirm returns the selected
 * row's name, address and coordinates as they are. Geocoder lookups block the thread that calls
 * search, and search is synchronized, so two lookups never rebuild the list at the same time.
 */
package com.bralatix.Play.Geocode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.bralatix.ble.R;
import com.bralatix.MyCars.GoogleMap.CoordinateConverter2;
import com.bralatix.util.ToastUtil;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.CommonActivity2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jokar.permissiondispatcher.library.PermissionUtils;

/**
 * 地址输入界面
 */
public class GeoCodeGoogleActivity extends CommonActivity2 implements LocationListener, OnClickListener {

    GoogleMap googleMap;
    private UiSettings uiSettings;
    private TextView cancelView;
    private TextView confirmView;
    private ListView listView;
    PoiResultAdapter adapter;
    private Button searchButton;
    private EditText searchEdit;
    private InputMethodManager inputMethodManager;
    /**
     * Set from the first location fix in showMyLocation and not changed afterwards.
     */
    LatLng center;

    private Geocoder geocoder = null;
    /**
     * Backing list shared with the adapter and the click listener. Row 0 is the reverse-geocoded
     * position after a type 1 search, and the first forward-geocode hit after a keyword search.
     */
    ArrayList<PoiItem> results = new ArrayList<PoiItem>();
    /**
     * A single instance reused as row 0 on every reverse geocode, so its fields are overwritten in
     * place.
     */
    private PoiItem currentResult = new PoiItem();

    public GeoCodeGoogleActivity() {
        new CoordinateConverter2(this);
        new GeoCodeHandler2(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geocode_google);

        listView = (ListView) findViewById(R.id.listV);
        adapter = new PoiResultAdapter(this, results);
        listView.setAdapter(adapter);

        searchEdit = (EditText) findViewById(R.id.edit);
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        googleMap = fragment.getMap();

        uiSettings = googleMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false); // 禁止地图旋转

        cancelView = (TextView) findViewById(R.id.cancel);
        confirmView = (TextView) findViewById(R.id.comfirm);
        searchButton = (Button) findViewById(R.id.search);

        // 搜索结果列表点击监听器
        listView.setOnItemClickListener(new SearchResultClickListener(this));

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Without location permission the my-location layer throws; the map then only searches.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            googleMap.setMyLocationEnabled(true);
        }

        // Missing location services only produce a toast; the screen still opens for searching.
        if (!CoordinateConverter2.isLocationEnabled(this))
            Toast.makeText(this, getString(R.string.pleaseopenlocation), Toast.LENGTH_LONG).show();

        // Both listeners receive this activity, so the location listener can call showMyLocation
        // and the camera listener can start lookups.
        MyLocationListener myLocationListener = new MyLocationListener(this);
        googleMap.setOnMyLocationChangeListener(myLocationListener);
        googleMap.setOnCameraChangeListener(new CameraChangeListener(this));

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cancel:
                this.finish();
                break;
            case R.id.comfirm:
                // Rapid repeat taps leave the switch before any result is built.
                if (ToastUtil.isRapidClickOne()) {
                    break;
                }
                // Guards against a selected index past the end, e.g. an empty list with selection
                // 0 returns nothing.
                if (results.size() > adapter.getSelectedIndex()) {
                    PoiItem item = results.get(adapter.getSelectedIndex());
                    intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", item.getName());
                    // Every row, row 0 included, sends its address with the name appended. Row 0's
                    // name is the bracketed position label.
                    bundle.putString("address", item.getAddress() + item.getName());
                    // Coordinates come straight from the Geocoder and are returned without
                    // conversion.
                    bundle.putDouble("latitude", item.getLatitude()); // 纬度
                    bundle.putDouble("longitude", item.getLongitude());// 经度
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.search:
                if (ToastUtil.isRapidClickOne()) {
                    break;
                }
                String keyword = searchEdit.getText().toString();

                // Empty or whitespace-only input skips the lookup. Type 2 selects the forward
                // geocode path, and the keyboard is hidden either way.
                if (!keyword.equals("") && !keyword.trim().isEmpty()) {
                    search(2, keyword);
                }
                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        googleMap.setMyLocationEnabled(false);
        super.onDestroy();
    }

    /**
     * Flips to false after the first centring, so later location fixes no longer move the camera.
     */
    boolean firstLocate = true;

    // 首次定位时把地图移到当前位置
    void showMyLocation(double latitude, double longitude) {
        // Only the first call acts. It stores the fix in center, clears the map and animates the
        // camera to zoom 15 on it.
        if (firstLocate) {
            center = new LatLng(latitude, longitude);
            LatLng latLng = center;
            googleMap.clear();
            Point point = new Point();
            point.x = getResources().getDisplayMetrics().widthPixels / 2;
            point.y = getResources().getDisplayMetrics().heightPixels / 2;
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15.0f).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            firstLocate = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the my-location layer only with permission, matching onCreate; onPause and
        // onStop turn it off again.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        googleMap.setMyLocationEnabled(false);
        HttpUtil.cancelRequests(GeoCodeGoogleActivity.this);
    }

    @Override
    protected void onStop() {
        googleMap.setMyLocationEnabled(false);
        super.onStop();
        HttpUtil.cancelRequests(GeoCodeGoogleActivity.this);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Type 1 reverse-geocodes the camera target into up to 100 addresses. The first address fills
     * currentResult as the position row, and each further address becomes a row named by its
     * feature name. Any other type forward-geocodes keyword through showAddresses. An IOException
     * is printed and the list keeps its old rows; a null or empty answer also leaves it unchanged.
     */
    public final synchronized void search(int type, String keyword) {
        StringBuilder msb;
        if (type == 1) {
            LatLng target = googleMap.getCameraPosition().target;
            msb = new StringBuilder();
            msb.append(target.latitude);
            msb.append("  ");
            msb.append(target.longitude);
            geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
            try {
                List<Address> addresses = geocoder.getFromLocation(target.latitude, target.longitude, 100);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    String locationAddress = "";
                    results.clear();
                    String cc = address.getCountryCode();
                    currentResult.setCity(address.getCountryName()); // 国家
                    currentResult.setName("[" + getString(R.string.position) + "]");
                    // Address lines run from 0 through getMaxAddressLineIndex inclusive and are
                    // joined with no separator, e.g. lines "A" and "B" give "AB". A maximum index
                    // of -1 leaves the address empty.
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        locationAddress += address.getAddressLine(i);
                        StringBuilder nsb = new StringBuilder();
                        nsb.append(i);
                        nsb.append(" ");
                        nsb.append(address.getAddressLine(i));
                    }
                    currentResult.setAddress(locationAddress);
                    // The stored coordinates are the address's own, not the camera target that was
                    // looked up.
                    currentResult.setLatitude(address.getLatitude());
                    currentResult.setLongitude(address.getLongitude());

                    String state = address.getAddressLine(2);
                    results.add(currentResult);
                    // Starts at 1 because the first address has already become currentResult.
                    for (int i = 1; i < addresses.size(); i++) {
                        address = addresses.get(i);
                        PoiItem item = new PoiItem();
                        String ccode = address.getCountryCode();
                        item.setCity(address.getCountryName()); // 国家
                        item.setName(address.getFeatureName());
                        locationAddress = "";
                        for (int j = 0; j <= address.getMaxAddressLineIndex(); j++) {
                            locationAddress += address.getAddressLine(j);
                            StringBuilder nsb = new StringBuilder();
                            nsb.append(i);
                            nsb.append(" ");
                            nsb.append(address.getAddressLine(j));
                        }
                        item.setAddress(locationAddress);
                        item.setLatitude(address.getLatitude());
                        item.setLongitude(address.getLongitude());
                        results.add(item);
                    }

                    adapter.setItems(results);
                    adapter.notifyDataSetChanged();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            try {
                // Forward geocoding asks for up to 100 matches for the keyword in the default
                // locale.
                List<Address> addresses = geocoder.getFromLocationName(keyword,100);
                if (addresses != null && addresses.size() > 0) {
                    showAddresses(addresses);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the whole list with one row per address, with no separate position row. It animates
     * the camera to the first address at zoom 15.
     */
    private void showAddresses(List<Address> addresses) {
        boolean first = true;
        results.clear();
        for (int i = 0; i < addresses.size(); i++) {
            Address address = addresses.get(i);
            if (first) {
                LatLng latlng = new LatLng(address.getLatitude(), address.getLongitude());
                // animating is false while this camera animation runs; cameraCallback sets it back
                // to true when the animation finishes or is cancelled.
                animating = false;
                CameraPosition cameraPosition = new CameraPosition.Builder().target(latlng).zoom(15.0f).build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), cameraCallback);
                first = false;
            }
            PoiItem item = new PoiItem();
            String ccode = address.getCountryCode();
            item.setCity(address.getCountryName()); // 国家
            item.setName(address.getFeatureName());
            String locationAddress = "";
            for (int j = 0; j <= address.getMaxAddressLineIndex(); j++) {
                locationAddress += address.getAddressLine(j);
                StringBuilder nsb = new StringBuilder();
                nsb.append(i);
                nsb.append(" ");
                nsb.append(address.getAddressLine(j));
            }
            item.setAddress(locationAddress);
            item.setLatitude(address.getLatitude());
            item.setLongitude(address.getLongitude());
            results.add(item);
        }
        adapter.setItems(results);
        adapter.notifyDataSetChanged();
    }

    /**
     * True whenever no showAddresses camera animation is in progress.
     */
    boolean animating = true;

    GoogleMap.CancelableCallback cameraCallback = new GoogleMap.CancelableCallback() {

        @Override
        public void onCancel() {
            animating = true;
        }

        @Override
        public void onFinish() {
            animating = true;
        }
    };
}

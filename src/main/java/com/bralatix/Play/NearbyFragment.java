/*
 * Shows a Baidu map centred on the device's location, with markers for nearby people and a bottom
 * popup of a person's details when one is clicked. onCreateView registers a LocationHandler on the
 * application object and starts the shared LocationClient. Each fix stores latitude and longitude
 * here and calls showLocationMarker, which clears the map, draws the own-location marker, centres
 * on it and stops the client. showPeople redraws that marker and passes the people list to
 * MarkerLoaderThread. Marker clicks reach showPopup through PersonMarkerClickListener, and the
 * host activity must be a NearbySCVfriendActivity, which supplies the user list.
 */
package com.bralatix.Play;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.ble.R;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.RectangleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * Marks the class for the permission dispatcher processor, which reads the NeedsPermission and
 * OnPermissionDenied methods below.
 */
@RuntimePermissions
public final class NearbyFragment extends Fragment {
    /**
     * LocationHandler uses this converter on each fix before reporting it to the activity.
     */
    CoordinateUtils coordConverter;
    BaiduMap baiduMap;
    /**
     * Set by LocationHandler from each fix. It stays null until the first fix, so
     * showLocationMarker must not run before one arrives, because unboxing fails.
     */
    Double latitude;
    /**
     * Set in onAttach, and supplies the user list that showPopup searches.
     */
    NearbySCVfriendActivity nearbyActivity;
    Double longitude;
    /**
     * Created in onCreateView and set to null in onDestroy.
     */
    BitmapDescriptor personIcon;
    private String coordType;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private Handler locationHandler;
    private LocationClient locationClient;
    private LocationClientOption.LocationMode locationMode;
    private TextView nameView;
    private TextView ageView;
    private TextView timeView;
    private RectangleImageView headView;
    private TextView distanceView;

    private RelativeLayout hintLayout;
    private MapView mapView;
    private LatLng location;
    /**
     * The one own-location marker, replaced on each showLocationMarker call.
     */
    private Marker marker;
    private OverlayOptions markerOptions;
    /**
     * Built on the first showPopup, together with the popup view fields above, and reused for
     * every later popup.
     */
    private PopupWindow popupWindow;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private View rootView;
    private View popupView;
    private RelativeLayout detailLayout;

    /**
     * The handler is created here so it exists before onCreateView hands it to the application
     * object.
     */
    public NearbyFragment() {
        this.locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
        this.coordType = "bd09ll";
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        getActivity();
        this.coordConverter = new CoordinateUtils();
        this.locationHandler = new LocationHandler(this);
    }
    
    /**
     * Draws the own-location marker at the stored fix, centres the map on it and then stops the
     * location client, so no further fixes arrive until the client is started again.
     */
    final void showLocationMarker() {
    	
    	this.hintLayout.setVisibility(View.GONE);
		
        this.location = new LatLng(latitude, longitude);
        // Clearing removes every overlay, people markers included, so people must be added after
        // this call, as showPeople does.
        this.baiduMap.clear();
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        this.markerOptions = new MarkerOptions().position(this.location).icon(markerIcon);
        if (this.marker != null) {
            this.marker.remove();
        }
        this.marker = (Marker) this.baiduMap.addOverlay(this.markerOptions);
        Point center = new Point();
        center.x = getResources().getDisplayMetrics().widthPixels / 2;
        center.y = getResources().getDisplayMetrics().heightPixels / 2;
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(this.location);
        this.baiduMap.setMapStatus(mapStatusUpdate);
        this.locationClient.stop();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_baidumap, null);
        // The location client comes from the application object. This fragment's LocationHandler
        // replaces whatever handler was stored there before.
        this.locationClient = MyApplicationLike.getInstance().mLocationClient;
        MyApplicationLike.getInstance().handler = this.locationHandler;

        personIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
        
	  		// The permission request does not block: the client below is configured and started
	  		// straight away, whether or not permission has been granted yet.
	  		LocationPermissionHelper.requestLocationPermission(this);
	  		
	        LocationClientOption option = new LocationClientOption();
	        option.setLocationMode(this.locationMode);
	        option.setCoorType(this.coordType);
	        option.setScanSpan(100);
	        option.setIsNeedAddress(false);
	        this.locationClient.setLocOption(option);
	        this.locationClient.start();
        
        this.mapView = (MapView) this.rootView.findViewById(R.id.bmapView);
        MapView.setMapCustomEnable(false);
        this.baiduMap = this.mapView.getMap();
        this.baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        this.hintLayout = (RelativeLayout) rootView.findViewById(R.id.ly);
        this.mapView.showZoomControls(false);
        // Clicks on markers go to PersonMarkerClickListener, which passes the marker's userId to
        // showPopup.
        this.baiduMap.setOnMarkerClickListener(new PersonMarkerClickListener(this));
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        // Location updates stop here as well as after each own-location marker is drawn.
        this.locationClient.stop();
        this.baiduMap.setMyLocationEnabled(false);
        this.personIcon = null;
        this.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The MapView must receive resume and pause along with the fragment, so its rendering
        // follows the fragment's lifecycle.
        this.mapView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    /**
     * Requires the host activity to be a NearbySCVfriendActivity. Any other host fails here with a
     * ClassCastException naming the activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.nearbyActivity = (NearbySCVfriendActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implementOnArticleSelectedListener");
        }
    }

    /**
     * Redraws the own-location marker, which also stops the location client, and then starts
     * MarkerLoaderThread with the given people.
     */
    public final void showPeople(ArrayList<NearbyPeople> nearbyPeople) {
        this.baiduMap.clear();
        showLocationMarker();
        new MarkerLoaderThread(this, nearbyPeople).start();
    }

    /**
     * Searches the activity's user list for the entry matching userId and shows a popup with its
     * avatar, name, age, distance and last-seen time. If no entry matches, nothing is shown.
     */
    public final void showPopup(String userId, Marker marker) {
        for (NearbyPeople people : this.nearbyActivity.getUsers()) {
            if (people.getUserId() == userId) {
                String avatar = people.getAvatar();
                String name = people.getUserName();
                String distance = people.getDistance();
                String userId2 = people.getUserId();
                int age = people.getAge();
                String lastTime = people.getLastTime();
                // The popup and its child views are built once and reused for later markers, so
                // each call changes only their contents.
                if (this.popupWindow == null) {
                    this.popupView = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.pop_near_people, null);
                    this.headView = (RectangleImageView) this.popupView.findViewById(R.id.head);
                    this.detailLayout = (RelativeLayout) this.popupView.findViewById(R.id.detail);
                    this.nameView = (TextView) this.popupView.findViewById(R.id.name);
                    this.ageView = (TextView) this.popupView.findViewById(R.id.age);
                    this.timeView = (TextView) this.popupView.findViewById(R.id.time);
                    this.distanceView = (TextView) this.popupView.findViewById(R.id.distance);
                    TextView sexView = (TextView) this.popupView.findViewById(R.id.sex);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the popup spans the full width
                    // and wraps its content's height.
                    this.popupWindow = new PopupWindow(this.popupView, -1, -2);
                }
                // Distance is in metres; above 1000 it is shown in kilometres
                try {
                    // For example "2345.6" shows as 2.35 followed by the km string, and "850.9"
                    // shows as 850 followed by the m string, because the int cast truncates.
                    double num = Double.parseDouble(distance);
                    DecimalFormat df = new DecimalFormat("0.00");
                    if (num > 1000.0d) {
                        this.distanceView.setText(new StringBuilder(String.valueOf(df.format(num / 1000.0d))).append(getString(R.string.km)).toString());
                    } else {
                        this.distanceView.setText(new StringBuilder(String.valueOf((int) num)).append(getString(R.string.m)).toString());
                    }
                } catch (Exception e) {
                    // A null or non-numeric distance hides the distance view instead of throwing.
                    this.distanceView.setVisibility(View.GONE);
                }
                this.nameView.setText(name);
                this.ageView.setText(new StringBuilder(String.valueOf(age)).append(getString(R.string.age)).toString());
                // TimeAgoFormatter needs at least 19 characters of the form yyyy-MM-dd HH:mm:ss in
                // lastTime, with an optional T separator and a trailing Z.
                this.timeView.setText(new TimeAgoFormatter(getActivity()).formatTimeAgo(lastTime));
                // A null or empty avatar shows a bundled drawable. Otherwise the image loader
                // fetches the avatar string.
                if (avatar == null || avatar.equals("")) {
                    this.imageLoader.displayImage("drawable://2130838443", this.headView, this.displayOptions);
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The options are rebuilt on each call: new_avatar for the loading, empty and
                    // failed states, memory and disc caching, EXIF orientation, stretched scaling,
                    // and RGB_565 bitmaps, which use two bytes per pixel.
                    this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().
                                                showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar).
                                                showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true).
                                               imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
                	try {
                        this.imageLoader.displayImage(avatar, this.headView, this.displayOptions);
                	} catch (Exception e) {
                		this.imageLoader.displayImage("drawable://2130838443", this.headView, this.displayOptions);
                	}
                }
                // Focus, outside touches and a background drawable together let a touch outside
                // the popup or the Back key dismiss it, which fires the dismiss listener for this
                // marker.
                this.popupWindow.setFocusable(true);
                this.popupWindow.setOutsideTouchable(true);
                this.popupWindow.setOnDismissListener(new MarkerIconResetListener(marker));
                this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
                getActivity().getSystemService("window");
                // The popup sits along the bottom of the map.
                this.popupWindow.showAtLocation(this.mapView, Gravity.BOTTOM, 0, 0);
                // Tapping the detail area passes this person's id, name and avatar to
                // NearbyListAlbumClickListener.
                this.detailLayout.setOnClickListener(new NearbyListAlbumClickListener(this, userId2, name, avatar));
                // Stops at the first match, so only one popup is shown per click.
                return;
            }
        }
    }

    /**
     * The body is empty; its annotation declares ACCESS_FINE_LOCATION as the permission this
     * fragment needs.
     */
    @NeedsPermission({"android.permission.ACCESS_FINE_LOCATION"})
    static void startLocation() {}

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Result handling goes to LocationPermissionHelper, the same helper that made the request
        // in onCreateView.
        LocationPermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Only shows a short toast; the location client has already been started regardless of the
     * result.
     */
    @OnPermissionDenied({"android.permission.ACCESS_FINE_LOCATION"})
    final void onLocationDenied() {
        Toast.makeText(getActivity(), getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows nearby tasks and people as map markers and opens a popup when one is tapped. onCreateView
 * finds the map, picks English or other time wording, and installs the marker-tap and my-location
 * listeners. A location fix stores latitude and longitude and adds the current-location marker.
 * showTasks redraws the task markers and records in markerBundles, for each marker id, a type and
 * a list index; MarkerClickListener reads these to call showTaskPopup or showPeoplePopup. Each
 * popup window is inflated once and reused, with its views kept in shared fields. Lifecycle
 * callbacks switch the location layer on when resuming and off when pausing, stopping or
 * destroying.
 */
package com.bralatix.Find;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.MyCars.GoogleMap.CoordinateConverter2;
import com.bralatix.Play.TimeAgoFormatter;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.meg7.widget.RectangleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The host must be an EventsListGoogleFragmentActivity; onAttach rejects any other host with a
 * ClassCastException.
 */
public final class NearbyMapFragment2 extends Fragment implements
        LocationListener,View.OnClickListener {
    // 标记物id对应的数据,方便供后来的点击事件获取
    HashMap<String, Bundle> markerBundles;
    /**
     * Set in onCreateView and nulled in onDestroy. showTasks and clearOverlays check it for null,
     * while the lifecycle methods call it directly.
     */
    GoogleMap map;
    /**
     * Host activity, cast in onAttach; it receives each location fix through setLocation.
     */
    EventsListGoogleFragmentActivity activity;
    /**
     * The popup views from here to coinView are looked up once, when their popup window is first
     * inflated, and are reused for every later marker tap.
     */
    TextView ageView;
    TextView peopleTimeView;
    TextView distanceView;
    RectangleImageView headImage;
    DisplayImageOptions displayOptions;
    RelativeLayout detailLayout;
    View popupView;
    PopupWindow peopleWindow;
    PopupWindow taskWindow;
    ImageLoader imageLoader;
    TextView nameView;
    TextView titleView;
    TextView placeView;
    TextView moneyView;
    TextView taskTimeView;
    ImageView coinView;
    /**
     * Null until a fix reaches MyLocationChangeListener.
     */
    Double latitude;
    Double longitude;
    private View rootView;
    /**
     * Created once in onCreateView and shared by every task marker that showTasks adds; nulled in
     * onDestroy.
     */
    private BitmapDescriptor taskIcon;
    /**
     * The list last passed to showTasks. Each task marker's Bundle stores an index into it, so the
     * list must not be reordered or shortened while those markers are shown.
     */
    ArrayList<TaskData> tasks;
    /**
     * Chooses the word order and plural suffixes of the task time text; set in onCreateView.
     */
    boolean englishLocale = false;
    /**
     * Anchor view for both popups, which are shown at its bottom edge.
     */
    RelativeLayout mapLayout;

    /**
     * The image loader singleton and an empty marker map exist before any view is created. The
     * CoordinateConverter2 and MapMessageHandler instances made here are not stored in any field.
     */
    public NearbyMapFragment2() {
        imageLoader = ImageLoader.getInstance();
        markerBundles = new HashMap<String, Bundle>();
        new CoordinateConverter2(getActivity());
        new MapMessageHandler();
    }

    /**
     * Fills the task popup from fragment.tasks at the index stored in the marker's Bundle, then
     * shows it at the bottom of mapLayout. The window and its views are built only on the first
     * call. A stored position outside the list makes get throw.
     */
    static void showTaskPopup(NearbyMapFragment2 fragment, Marker marker, Bundle bundle) {
        if (fragment.taskWindow == null) {
            LayoutInflater inflate = (LayoutInflater) fragment.getActivity()
                    .getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            fragment.popupView = inflate
                    .inflate(R.layout.pop_near_task, null);// 加载popupwindow的布局文件

            fragment.detailLayout = (RelativeLayout) fragment.popupView
                    .findViewById(R.id.detail);
            fragment.placeView = (TextView) fragment.popupView
                    .findViewById(R.id.place);
            fragment.taskTimeView = (TextView) fragment.popupView
                    .findViewById(R.id.time);
            fragment.titleView = (TextView) fragment.popupView
                    .findViewById(R.id.title);
            fragment.moneyView = (TextView) fragment.popupView
                    .findViewById(R.id.money);
            fragment.coinView = (ImageView) fragment.popupView
                    .findViewById(R.id.coin);

            fragment.taskWindow = new PopupWindow(fragment.popupView,
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);// 申明popupwindow
        }

        // 首先从marker的bundle中获取task的position
        int position = bundle.getInt("position");
        TaskData task = fragment.tasks
                .get(position);
        fragment.titleView.setText(task.getTaskName());
        fragment.placeView.setText(task.getAddress());

        // getLeftHourTime is a fractional hour count and the cast truncates toward zero. For
        // example, 0.5 gives hour 0 and falls to the second branch, while 30.7 gives hour 30 and
        // reaches the day branch.
        double time = task.getLeftHourTime();
        int hour = (int) time;
        if (time <= 0) {
            // 已过期
            fragment.taskTimeView
                    .setText(R.string.events_time_now);
        } else if (hour <= 0) {
            // 即将到期
            fragment.taskTimeView
                    .setText(R.string.events_time_will);
        } else if (hour <= 24) {
            // 计算离到期时间的小时
            if (!(fragment.englishLocale)) {
                // Non-English order puts the time text first, then the count and the unit, with no
                // plural suffix.
                fragment.taskTimeView
                        .setText(fragment
                                .getString(R.string.events_time_text)
                                + " "
                                + hour
                                + " "
                                + fragment
                                        .getString(R.string.events_time_hour));
            } else {
                // hour is 1 to 24 in this branch. Exactly 1 stays singular; 2 to 24 get an s, and
                // the count comes before the unit with the time text last.
                if (hour <= 1) {
                    fragment.taskTimeView.setText(hour
                            + " "
                            + fragment
                                    .getString(R.string.events_time_hour)
                            + " "
                            + fragment
                                    .getString(R.string.events_time_text));
                } else {
                    fragment.taskTimeView
                            .setText(hour
                                    + " "
                                    + fragment
                                            .getString(R.string.events_time_hour)
                                    + "s "
                                    + fragment
                                            .getString(R.string.events_time_text));
                }
            }

        } else {
            // Whole hours above 24 split into days and a remainder: 30 gives day 1 and hour 6, and
            // 48 gives day 2 and hour 0.
            int day = hour / 24;
            hour = hour % 24;
            if (!(fragment.englishLocale)) {
                fragment.taskTimeView
                        .setText(fragment
                                .getString(R.string.events_time_text)
                                + " "
                                + day
                                + " "
                                + fragment
                                        .getString(R.string.events_time_day)
                                + " "
                                + hour
                                + " "
                                + fragment
                                        .getString(R.string.events_time_hour));
            } else {
                // day is at least 1 here, so day <= 1 means exactly one day. A remainder of 0 or 1
                // keeps the hour unit singular, so 48 hours reads as 2, the day unit with s, 0,
                // the hour unit, then the time text.
                if (day <= 1) {
                    if (hour <= 1) {
                        fragment.taskTimeView.setText(day
                                + " "
                                + fragment
                                        .getString(R.string.events_time_day)
                                + " "
                                + hour
                                + " "
                                + fragment
                                        .getString(R.string.events_time_hour)
                                + " "
                                + fragment
                                        .getString(R.string.events_time_text));
                    } else {
                        fragment.taskTimeView.setText(day
                                + " "
                                + fragment
                                        .getString(R.string.events_time_day)
                                + " "
                                + hour
                                + " "
                                + fragment
                                        .getString(R.string.events_time_hour)
                                + "s "
                                + fragment
                                        .getString(R.string.events_time_text));
                    }
                } else {
                    if (hour <= 1) {
                        fragment.taskTimeView.setText(day
                                + " "
                                + fragment
                                        .getString(R.string.events_time_day)
                                + "s "
                                + hour
                                + " "
                                + fragment
                                        .getString(R.string.events_time_hour)
                                + " "
                                + fragment
                                        .getString(R.string.events_time_text));
                    } else {
                        fragment.taskTimeView.setText(day
                                + " "
                                + fragment
                                        .getString(R.string.events_time_day)
                                + "s "
                                + hour
                                + " "
                                + fragment
                                        .getString(R.string.events_time_hour)
                                + "s "
                                + fragment
                                        .getString(R.string.events_time_text));
                    }
                }
            }
        }
        // A zero reward hides both the amount and the coin icon. Visibility is set in both
        // branches because the reused window would otherwise keep whatever the previous task left.
        if (task.getMoney() == 0) {
            fragment.moneyView.setVisibility(View.GONE);
            fragment.coinView.setVisibility(View.GONE);
        } else {
            fragment.moneyView.setVisibility(View.VISIBLE);
            fragment.coinView.setVisibility(View.VISIBLE);
            fragment.moneyView.setText(task.getMoney() + "");
        }

        fragment.taskWindow.setFocusable(true); // 让popupwindow获得点击事件

        // A touch outside dismisses the window, which fires MapTaskDismissListener. A fresh
        // listener is set on each show so that it restores the marker tapped this time.
        fragment.taskWindow.setOutsideTouchable(true);
        fragment.taskWindow
                .setOnDismissListener(new MapTaskDismissListener(marker));

        // A non-null background is set because on older platform versions a PopupWindow only
        // dismisses on an outside touch or the back key when it has one.
        fragment.taskWindow.setBackgroundDrawable(new BitmapDrawable());
        fragment.getActivity()
                .getSystemService("window"); // 获得win.manger的实例对象

        fragment.taskWindow.showAtLocation(
        		fragment.mapLayout,
                Gravity.BOTTOM, 0, 0);// 设置popupwindow的位置
        // Re-fetched from the task window so that the click listener lands on this popup's detail
        // area even when detailLayout last pointed into the people popup.
        fragment.detailLayout = (RelativeLayout) fragment.taskWindow.getContentView()
                .findViewById(R.id.detail);
        // Each show attaches a new listener bound to the task now displayed, so a tap opens that
        // task's details.
        fragment.detailLayout
                .setOnClickListener(new MapTaskDetailClickListener(fragment,task));
    }

    /**
     * Fills and shows the people popup for one tapped person marker. Its values come from the
     * marker's Bundle by way of MarkerClickListener.
     */
    static void showPeoplePopup(NearbyMapFragment2 fragment, String headPath, String name,
            String distance, String userId, Marker marker, int age, String lastTime) {
        // Only peopleWindow is checked, so popupView ends up holding whichever popup was inflated
        // last; detailLayout is taken from this popup again before its listener is set.
        if (fragment.peopleWindow == null) {
            LayoutInflater inflate = (LayoutInflater) fragment.getActivity()
                    .getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);
            fragment.popupView = inflate
                    .inflate(R.layout.pop_near_people, null);// 加载popupwindow的布局文件
            fragment.headImage = (RectangleImageView) fragment.popupView
                    .findViewById(R.id.head);
            fragment.detailLayout = (RelativeLayout) fragment.popupView
                    .findViewById(R.id.detail);
            fragment.nameView = (TextView) fragment.popupView
                    .findViewById(R.id.name);
            fragment.ageView = (TextView) fragment.popupView
                    .findViewById(R.id.age);
            fragment.peopleTimeView = (TextView) fragment.popupView
                    .findViewById(R.id.time);
            fragment.distanceView = (TextView) fragment.popupView
                    .findViewById(R.id.distance);
            fragment.popupView.findViewById(R.id.sex);
            fragment.peopleWindow = new PopupWindow(fragment.popupView,
                    LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);// 申明popupwindow
        }
        try {
            // distance is a meter count held as text. For example, 1500 shows as 1.50 followed by
            // the km string, and 850.7 shows as 850 followed by the m string; exactly 1000 stays
            // in meters. Null or non-numeric text throws, and the catch hides the distance view.
            double meters = Double.parseDouble(distance);
            DecimalFormat format = new DecimalFormat("0.00");
            fragment.distanceView.setVisibility(View.VISIBLE);
            // 超过1000米时以公里显示
            if (meters > 1000) {
                fragment.distanceView.setText(format.format(meters / 1000)
                        + fragment.getString(R.string.km));
            } else {
                fragment.distanceView.setText((int) meters
                        + fragment.getString(R.string.m));
            }
        } catch (Exception e) {
            fragment.distanceView.setVisibility(View.GONE);
        }
        fragment.nameView.setText(name);
        // The age number is followed directly by the age string, with no space between them.
        fragment.ageView.setText(age + fragment.getString(R.string.age));
        fragment.peopleTimeView.setText(new TimeAgoFormatter(fragment.getActivity()).formatTimeAgo(lastTime));
        // 没有头像或头像加载失败时显示默认头像
        showHead: {
            // With a non-empty path the loader shows that image and the labeled break skips the
            // fallback. A null or empty path, or an exception from displayImage, falls through to
            // the fixed drawable URI below.
            if (headPath != null && !headPath.equals("")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Rebuilt on every call. new_avatar covers loading, an empty URI and failure;
                // images are cached in memory and on disk, stretched to the view and decoded as
                // RGB_565.
                fragment.displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.new_avatar)
                        .showImageForEmptyUri(R.drawable.new_avatar).showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc().considerExifParams(true)
                        .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options).resetViewBeforeLoading()
                        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build();
                try {
                    fragment.imageLoader.displayImage(headPath, fragment.headImage, fragment.displayOptions);
                    break showHead;
                } catch (Exception e) {
                }
            }
            // When headPath is null or empty, displayOptions still holds the options from an
            // earlier call, or is null if none has been built yet.
            fragment.imageLoader.displayImage("drawable://2130838443", fragment.headImage, fragment.displayOptions);
        }
        fragment.peopleWindow.setFocusable(true); // 让popupwindow获得点击事件
        fragment.peopleWindow.setOutsideTouchable(true);
        // Dismissing the window swaps the marker back to the plain people icon through
        // NearPeopleFallbackDismissListener.
        fragment.peopleWindow
                .setOnDismissListener(new NearPeopleFallbackDismissListener(fragment, marker));
        fragment.peopleWindow.setBackgroundDrawable(new BitmapDrawable());
        fragment.getActivity()
                .getSystemService("window"); // 获得win.manger的实例对象
        fragment.peopleWindow.showAtLocation(
        		fragment.mapLayout,
                Gravity.BOTTOM, 0, 0);// 设置popupwindow的位置
        fragment.detailLayout = (RelativeLayout) fragment.peopleWindow.getContentView()
                .findViewById(R.id.detail);
        // The album screen receives the same user id, name and avatar path that the popup shows.
        fragment.detailLayout
                .setOnClickListener(new MapUserAlbumClickListener(fragment, userId, name, headPath));
    }

    /**
     * The inflated layout must contain a SupportMapFragment with id map and a RelativeLayout with
     * id ly. getMap is read synchronously, so a null map would fail at setOnMarkerClickListener.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_googlemap, null);
        // englishLocale becomes true when English is chosen, or when the setting is automatic and
        // the device language code contains en; otherwise it stays false.
        if (AppConstants.languageType == AppConstants.LanguageType.ENGLISH) {
            englishLocale = true;
        } else if (AppConstants.languageType == AppConstants.LanguageType.AUTO
                && Locale.getDefault().getLanguage().contains("en")) {
            englishLocale = true;
        }
        map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(
                R.id.map)).getMap();
        mapLayout = (RelativeLayout) rootView.findViewById(R.id.ly); 
        map.setOnMarkerClickListener(new MarkerClickListener(this));
        taskIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_task);
        // Turning the layer on starts the fixes that MyLocationChangeListener handles; that
        // listener turns the layer off again after a fix.
        map.setMyLocationEnabled(true);

        if (!(CoordinateConverter2.isLocationEnabled(getActivity()))) {
            Toast.makeText(getActivity(), getString(R.string.pleaseopenlocation),
                    3000).show();
        }

        // GoogleMap中myLocation图层的定位监听事件，用来监听定位数据，然后获取定位经纬度
        mapLayout.setVisibility(View.VISIBLE);
        MyLocationChangeListener changeListener = new MyLocationChangeListener(this);
        map.setOnMyLocationChangeListener(changeListener);

        return rootView;
    }
    
    /**
     * Turns the location layer back on so another fix reaches MyLocationChangeListener, which then
     * adds one more current-location marker.
     */
    public final void enableMyLocation(){
    	map.setMyLocationEnabled(true);
    }

    /**
     * Adds an icon_marka marker at the stored coordinates. Any exception, such as unboxing a null
     * latitude before the first fix, is swallowed, and then no marker is added.
     */
    final void addCurrentLocationMarker() {
        try {
            LatLng latlng = new LatLng(latitude, longitude);
            BitmapDescriptor iconMarka;
            iconMarka = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_marka);
            MarkerOptions marker_a = new MarkerOptions().position(latlng)
                    .icon(iconMarka);
            map.addMarker(marker_a);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    /**
     * The location layer is switched off before map is nulled. After this, showTasks and
     * clearOverlays do nothing because they check map for null.
     */
    @Override
    public final void onDestroy() {
        map.setMyLocationEnabled(false);
        taskIcon = null;
        map = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        map.setMyLocationEnabled(true);

    }
    /**
     * Stops location updates and cancels HttpUtil requests for the host activity while the screen
     * is not in front.
     */
    @Override
    public final void onPause() {
        super.onPause();
        map.setMyLocationEnabled(false);
        HttpUtil.cancelRequests(getActivity());
    }

    /**
     * Repeats the work of onPause, here with the layer switched off before super.onStop runs.
     */
    @Override
    public final void onStop() {
        map.setMyLocationEnabled(false);
        super.onStop();   
        HttpUtil.cancelRequests(getActivity());
    }



    /**
     * The LocationListener methods are empty; fixes arrive only through the map's my-location
     * listener.
     */
    @Override
    public final void onLocationChanged(Location location) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    /**
     * Removes all markers, including the current-location marker, as the Baidu variant does.
     */
    public final void clearOverlays() {
        try{
            if (map != null) {
                map.clear();
            }
        }catch (Exception e){}
    }

    /**
     * Redraws everything: it clears the map, re-adds the current-location marker, stores the list
     * in tasks and adds one task marker per entry. Does nothing once map is null. An exception
     * while adding ends the loop but keeps the markers already added.
     */
    public final void showTasks(ArrayList<TaskData> oldTasks) {
        if (map != null) {
            if(map != null){
            	try{
            		map.clear();
            		}catch(Exception e){}
               
            }
            addCurrentLocationMarker();
            try{
            	tasks = oldTasks;

	            for (int i = 0; i < tasks.size(); i++) {
	                LatLng latLngPoint = new LatLng(oldTasks.get(i).getLatitude(), oldTasks.get(i).getLongitude());
	                MarkerOptions markerOptions = new MarkerOptions().position(
	                        latLngPoint).icon(taskIcon);
	
	                Marker marker = map.addMarker(markerOptions);
	                Bundle bundle = new Bundle();
	                // Type 2 sends taps to the task popup, since MarkerClickListener treats every
	                // type other than 1 as a task. showTaskPopup reads position back as the index
	                // into tasks.
	                bundle.putInt("type", 2);
	                bundle.putInt("position", i);
	                markerBundles.put(marker.getId(), bundle);
	
	            }
            }catch(Exception e){
            	
            }
        }
    }

    /**
     * The host is cast here so that a wrong host fails at attach time with a ClassCastException
     * naming the activity, rather than on the first location fix.
     */
    @Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			this.activity = (EventsListGoogleFragmentActivity) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implementOnArticleSelectedListener");
		}
	}
}

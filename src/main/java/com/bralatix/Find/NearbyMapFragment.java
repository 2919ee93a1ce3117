/*
 * Shows nearby tasks and a location on a Baidu map, and opens bottom popups when markers are
 * tapped. onCreateView sets up the map, the language flag, the marker click listener and the
 * shared task icon. showTasks then adds one marker per task, tagged with a Bundle holding type 2
 * and the task's index, and showLocation places a single location marker and centres the map on
 * it. NearbyMarkerClickListener reads a tapped marker's Bundle and calls showTaskPopup or
 * showPeoplePopup, which build their popup once, fill it and show it at the bottom of the map. The
 * MapView receives the fragment's resume, pause and destroy calls.
 */
package com.bralatix.Find;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.BaseFragment;
import com.bralatix.util.MyApplicationLike;
import com.meg7.widget.RectangleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 附近任务的地图部分
 */
public final class NearbyMapFragment extends BaseFragment {

    /** fragement的根布局 */
    private View rootView;
    /** 在地图上显示的marker的弹出窗 */
    View popupView;
    /** 弹出窗中的头像 */
    RectangleImageView headView;
    /** 加载图片 */
    com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /** 头像的显示选项 */
    com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions;
    
    /**
     * Views inside the popups. popupView, titleView and detailLayout are shared by both popups, so
     * each show method reads its own title and detail views back from its popup before filling
     * them. The other views belong to one popup only.
     */
    TextView titleView;
    TextView taskView;
    TextView placeView;
    /**
     * Each popup is created on its first show and reused afterwards.
     */
    PopupWindow peoplePopup;
    PopupWindow taskPopup;
    TextView timeView;
    TextView moneyView;
    ImageView coinView;
    RelativeLayout detailLayout;
    /**
     * The list last given to showTasks. The position in each task marker's Bundle indexes into it,
     * so it must match the markers currently on the map.
     */
    ArrayList<TaskData> tasks;
    /** 百度地图的地图部分 */
     MapView mapView; 
     /**
      * Set in onCreateView; clearOverlays checks it for null, while the other methods assume it is
      * set.
      */
     private BaiduMap baiduMap;
    /** 定位后隐藏的Layout */
    private RelativeLayout mapLayout;
    /** 任务的marker图标 */
    private BitmapDescriptor taskIcon;
     private OverlayOptions overlayOptions;

    /** 是否是英文平台国际化 */
    boolean englishTime = false;

    /** 当前位置的marker */
     private Marker selectedMarker;

    public NearbyMapFragment() {
        getActivity();
        new CoordinateUtils();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_baidumap, null);

        /** 是否是英文平台国际化 */
        if (AppConstants.languageType == AppConstants.LanguageType.ENGLISH) {
            englishTime = true;
        } else if (AppConstants.languageType == AppConstants.LanguageType.AUTO) {
            if (Locale.getDefault().getLanguage().contains("en")) {
                englishTime = true;
            }
        }

        mapView = (MapView) rootView.findViewById(R.id.bmapView);
        // A static call, so its effect is not limited to this MapView.
        MapView.setMapCustomEnable(false);
        baiduMap = mapView.getMap();
        //默认为普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapLayout = (RelativeLayout) rootView.findViewById(R.id.ly);

        // 去掉地图的缩放工具
        mapView.showZoomControls(false);
        // Every marker tap goes to one listener, which decides from the marker's Bundle which
        // popup to open.
        baiduMap.setOnMarkerClickListener(new NearbyMarkerClickListener(this));
        // One icon instance is shared by every task marker.
        taskIcon = BitmapDescriptorFactory.fromResource(R.drawable.near_task);
        return rootView;
    }

    /**
     * Removes every overlay, task and location markers alike, and ignores any exception. Before
     * onCreateView it does nothing.
     */
    public final void clearOverlays() {
        try{
            if (baiduMap != null) {
                baiduMap.clear();//清除所有覆盖层
            }
        }catch (Exception e){}
    }

    /**
     * Takes the coordinates as given, without the conversion showTasks applies. The layout is
     * hidden before the try, so it stays hidden even if adding the marker fails, and any later
     * exception is dropped.
     */
    public final void showLocation(double latitude, double longitude) {
        mapLayout.setVisibility(View.GONE);
    	try {
            LatLng point = new LatLng(latitude, longitude);
            BitmapDescriptor ivLocation = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);

            // 构建Marker图标
            overlayOptions = new MarkerOptions().position(point) .icon(ivLocation);

            // The previous location marker is removed first, so only one is on the map at a time.
            if(null != selectedMarker){
                selectedMarker.remove();
            }

            selectedMarker = (Marker)baiduMap.addOverlay(overlayOptions);

            Point screenPoint = new Point();
            screenPoint.x = getResources().getDisplayMetrics().widthPixels / 2;
            screenPoint.y = getResources().getDisplayMetrics().heightPixels / 2;
            // Moves the map centre to the new point.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
    	} catch (Exception e) {
    		
    	}
    }
    
    @Override
    public final void onDestroy() {
    	// Turns off the location layer and destroys the MapView before the references are dropped;
    	// the application's shared handler is also cleared.
    	baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        taskIcon = null;
        MyApplicationLike.getInstance().handler = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The MapView is given the fragment's resume and pause calls, as the Baidu map view
        // expects.
        mapView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }


    /**
     * The position from the marker's Bundle indexes into tasks. The marker must therefore come
     * from the latest showTasks call, or get may throw or show another task.
     */
    void showTaskPopup(Marker marker, Bundle bundle) {
        if (taskPopup == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.pop_near_task, null);
            detailLayout = (RelativeLayout) popupView.findViewById(R.id.detail);
            placeView = (TextView) popupView.findViewById(R.id.place);
            timeView = (TextView) popupView.findViewById(R.id.time);
            titleView = (TextView) popupView.findViewById(R.id.title);
            moneyView = (TextView) popupView.findViewById(R.id.money);
            coinView = (ImageView) popupView.findViewById(R.id.coin);
            taskPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Read back from this popup, because showPeoplePopup may have pointed the shared fields at
        // its own views.
        detailLayout = (RelativeLayout) taskPopup.getContentView().findViewById(R.id.detail);
        titleView = (TextView) taskPopup.getContentView().findViewById(R.id.title);
        int position = bundle.getInt("position");
        TaskData task = tasks.get(position);
        titleView.setText(task.getTaskName());
        placeView.setText(task.getAddress());

        // Same wording rules as the events list rows, but with no expired check. For example, 30.2
        // hours gives day 1 and h 6, and 0.4 hours gives the upcoming text.
        double hour = task.getLeftHourTime();
        int h = (int) hour;
        if (hour <= 0) {
            timeView.setText(R.string.events_time_now);
        } else if (h <= 0) {
            timeView.setText(R.string.events_time_will);
        } else if (h <= 24) {
            if (!englishTime) {
                timeView.setText(getString(R.string.events_time_text) + " " + h + " " + getString(R.string.events_time_hour));
            } else {
                if (h <= 1) {
                    timeView.setText(h + " " + getString(R.string.events_time_hour) + " " + getString(R.string.events_time_text));
                } else {
                    timeView.setText(h + " " + getString(R.string.events_time_hour) + "s " + getString(R.string.events_time_text));
                }
            }
        } else {
            int day = h / 24;
            h = h % 24;
            if (!englishTime) {
                timeView.setText(getString(R.string.events_time_text) + " " + day + " " + getString(R.string.events_time_day) + " " + h + " " + getString(R.string.events_time_hour));
            } else {
                if (day <= 1) {
                    if (h <= 1) {
                        timeView.setText(day + " " + getString(R.string.events_time_day) + " "  + h + " " + getString(R.string.events_time_hour) + " " + getString(R.string.events_time_text));
                    } else {
                        timeView.setText(day + " " + getString(R.string.events_time_day) + " "  + h + " " + getString(R.string.events_time_hour) + "s " + getString(R.string.events_time_text));
                    }
                } else {
                    if (h <= 1) {
                        timeView.setText(day + " " + getString(R.string.events_time_day) + "s "  + h + " " + getString(R.string.events_time_hour) + " " + getString(R.string.events_time_text));
                    } else {
                        timeView.setText(day + " " + getString(R.string.events_time_day) + "s "  + h + " " + getString(R.string.events_time_hour) + "s " + getString(R.string.events_time_text));
                    }
                }
            }
        }
        
        // A reward of 0 hides both the amount and the coin icon; any other value is shown as plain
        // digits.
        if (task.getMoney() == 0) {
            moneyView.setVisibility(View.GONE);
            coinView.setVisibility(View.GONE);
        } else {
            moneyView.setVisibility(View.VISIBLE);
            coinView.setVisibility(View.VISIBLE);
            moneyView.setText(task.getMoney() + "");
        }
        // Being focusable and outside-touchable with a background set, the popup closes on an
        // outside tap, and the dismiss listener receives the tapped marker.
        taskPopup.setFocusable(true);
        taskPopup.setOutsideTouchable(true);
        taskPopup.setOnDismissListener(new NearTaskDismissListener(marker));
        taskPopup.setBackgroundDrawable(new BitmapDrawable());
        getActivity().getSystemService(Context.WINDOW_SERVICE);
        taskPopup.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
        // The detail click listener is replaced on each show, so it opens the task now displayed.
        detailLayout.setOnClickListener(new TaskDetailClickListener(this,task));
    }

    /**
     * All values arrive as strings from the marker's Bundle, and distance is in metres.
     */
    void showPeoplePopup(String headPath, String nick,String distance, String userId, Marker marker) {
        if (peoplePopup == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            /** 在mapview的弹出窗上显示的view */
            popupView = inflater.inflate(R.layout.pop_near_people, null);
            headView = (RectangleImageView) popupView.findViewById(R.id.head);
            detailLayout = (RelativeLayout) popupView.findViewById(R.id.detail);
            taskView = (TextView) popupView.findViewById(R.id.task);
            titleView = (TextView) popupView.findViewById(R.id.title);
            peoplePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        detailLayout = (RelativeLayout) peoplePopup.getContentView().findViewById(R.id.detail);
        titleView = (TextView) peoplePopup.getContentView().findViewById(R.id.title);
        // parseDouble throws on a null or non-numeric distance. Above 1000 metres the value is
        // shown in kilometres with two decimals, e.g. "1500" gives 1.50; otherwise it is shown in
        // metres truncated to an int, e.g. 999.9 gives 999.
        double m = Double.parseDouble(distance);
        DecimalFormat df = new DecimalFormat("0.00");
        if (m > 1000) {
            taskView.setText(getString(R.string.src_distanceme) + df.format(m / 1000) + getString(R.string.kilometer));
        } else {
            taskView.setText(getString(R.string.src_distanceme) + (int)m +getString(R.string.src_meter));
        }
        titleView.setText(nick);
        // A null or empty path loads a fixed drawable URI with whatever avatarOptions an earlier
        // call built.
        if (headPath == null || headPath.equals("")) {
            imageLoader.displayImage("drawable://2130838443", headView, avatarOptions);
        } else {
            // 显示头像的参数设置
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Options are rebuilt on each call that has a path. They show new_avatar while
            // loading, for an empty URI and on failure, stretch the image to the view, reset the
            // view before loading and draw without rounding.
            avatarOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.new_avatar)
                    .showImageForEmptyUri(R.drawable.new_avatar)
                    .showImageOnFail(R.drawable.new_avatar).cacheInMemory().cacheOnDisc()
                    .considerExifParams(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                    .bitmapConfig(Bitmap.Config.RGB_565).decodingOptions(options)
                    .resetViewBeforeLoading().displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                    .build();
            // An exception thrown by displayImage itself falls back to the fixed drawable.
            try {
                imageLoader.displayImage(headPath, headView, avatarOptions);
            } catch (Exception e) {
                imageLoader.displayImage("drawable://2130838443", headView, avatarOptions);
            }
        }
        peoplePopup.setFocusable(true);
        peoplePopup.setOutsideTouchable(true);
        peoplePopup.setOnDismissListener(new NearPeopleDismissListener(marker));
        peoplePopup.setBackgroundDrawable(new BitmapDrawable());
        getActivity().getSystemService(Context.WINDOW_SERVICE);
        peoplePopup.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
        detailLayout.setOnClickListener(new UserAlbumClickListener(this,userId, nick, headPath));
    }
    
    /**
     * 将tasks显示到地图上面
     */
    public final void showTasks(ArrayList<TaskData> tasks) {
        // Markers are added on top of the existing overlays; nothing here clears the earlier ones.
        this.tasks = tasks;
        try {
        // An exception stops the loop and is dropped, leaving the markers already added.
        for (int i = 0; i < this.tasks.size(); i++) {
            LatLng sourceLatLng = new LatLng(this.tasks.get(i).getLatitude(), this.tasks.get(i).getLongitude());
            // Task coordinates are converted to Baidu's coordinate system before the marker is
            // placed.
            LatLng desLatLng = CoordinateUtils.toBaiduCoordinate(sourceLatLng);

            // 构建Marker图标
            OverlayOptions option = new MarkerOptions() .position(desLatLng) .icon(taskIcon);
            Marker marker = (Marker)baiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            // Type 2 marks a task marker. The click listener opens the task popup for any type
            // other than 1, and position i links the marker to tasks.
            bundle.putInt("type", 2);
            bundle.putInt("position", i);// 将position放到extrainfo中
            marker.setExtraInfo(bundle);
        }
            
        } catch (Exception e) {
            
        }
        
    }
}

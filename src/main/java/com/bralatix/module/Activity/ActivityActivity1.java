/*
 * Lists activities in a RecyclerView under a pull-to-refresh layout. initData asks for
 * fine-location permission through ActivityPermissionHelper and sets up the list. If the
 * permission is granted, startLocation runs a LocationHelper with its own listener. A
 * "getTaskList" response then fills the adapter or shows an empty view. If it is denied, the
 * refresh spinner stops and a toast is shown. System permission results are forwarded to the same
 * helper.
 */
package com.bralatix.module.Activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.JavaBean.Activity.ActivityList;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.ble.R;
import com.bralatix.location.LocationHelper;
import com.bralatix.module.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

@RuntimePermissions
public class ActivityActivity1 extends BaseActivity {
    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout layoutRecyclerviewRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ActivityAdapter adapter;
    /**
     * Stays null until permission is granted and startLocation runs; onRestart checks for null
     * before restarting updates.
     */
    LocationHelper locationHelper;

    // Converts the located position to map coordinates; the result is not used
    static void convertLocation(BDLocation location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        LatLng converted = CoordinateUtils.toGpsCoordinate(new LatLng(latitude, longitude));
        double convertedLongitude = converted.longitude;
        double convertedLatitude = converted.latitude;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.find_main_events);
        setCustomView(R.layout.activity_activity_list);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityPermissionHelper.requestLocationPermission(this);
        adapter=new ActivityAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled on the refresh layout; scrolling is watched by a
        // separate listener instead.
        layoutRecyclerviewRefresh.setEnableLoadmore(false);
        layoutRecyclerviewRefresh.setOnRefreshListener(new ActivityRefreshListener(this));
        recyclerView.addOnScrollListener(new ActivityScrollListener2(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(locationHelper!=null)locationHelper.start();
    }

    @Override
    protected <T> void onHttpResponse(T obj, String method) {
        super.onHttpResponse(obj, method);
        // The method name identifies the request. Only "getTaskList" is handled, and obj is cast
        // to ActivityList on that basis.
        switch (method) {
            case "getTaskList":
                // Stopped first so the spinner ends whether the list is filled or found empty.
                layoutRecyclerviewRefresh.finishRefresh();
                ActivityList activityList = (ActivityList) obj;
                // A null list, null data or a total count of 0 shows the empty view instead. The
                // adapter is not cleared in that branch, so rows from an earlier response stay
                // bound.
                if (activityList != null && activityList.getData() != null && activityList.getTotalCount() > 0) {
                    ArrayList<com.bralatix.JavaBean.Activity.Activity> activities = activityList.getData();
                    adapter.setActivities(activities);
                    adapter.notifyDataSetChanged();
                } else {
                    setEmptyViewImageView(R.drawable.nodatafind);
                    setEmptyViewTextView(R.string.events_list_null);
                }
                break;
        }
    }



    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    final void startLocation(){
        // Created only once the permission is held; the loading indicator is shown right after
        // updates start.
        locationHelper =new LocationHelper(this);
        locationHelper.setListener(new ActivityLocationListener(this));
        locationHelper.start();
        showLoadingProgress();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    final void onLocationPermissionDenied() {
        // Ends any refresh in progress so the spinner does not keep running without a location.
        layoutRecyclerviewRefresh.finishRefresh();
        Toast.makeText(getApplicationContext(), getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to ActivityPermissionHelper so the annotated granted and denied
        // methods above can take effect.
        ActivityPermissionHelper.onRequestPermissionsResult(this,requestCode,grantResults);
    }
}

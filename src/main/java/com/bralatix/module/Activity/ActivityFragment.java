/*
 * Lists events and lets the user search, refresh and act on them. The list is loaded after a
 * location fix rather than directly. Location permission is asked for when the fragment attaches,
 * and startLocation begins locating and shows progress once it is granted. reloadData only
 * restarts the LocationHelper, and its listener receives the fix. Car types are fetched quietly
 * alongside and become the adapter's filter choices. Replies to join, quit, finish and delete
 * clear the selection, show the server message and reload through location again.
 */
package com.bralatix.module.Activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.HttpConnect.HttpResponse;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.JavaBean.Activity.ActivityList;
import com.bralatix.JavaBean.Car.CarType;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.Widget.dialog.CommonDialog;
import com.bralatix.ble.R;
import com.bralatix.location.LocationHelper;
import com.bralatix.module.base.BaseFragment;
import com.bralatix.module.go.helper.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * 活动Fragment
 */
@RuntimePermissions
public class ActivityFragment extends BaseFragment{


    @BindView(R.id.llayout_search)
    LinearLayout llayoutSearch;
    @BindView(R.id.tv_cancle_search)
    TextView tvCancleSearch;
    @BindView(R.id.rlayout_search)
    RelativeLayout rlayoutSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout layoutRecyclerviewRefresh;

    private Unbinder unbinder;

    private ActivityAdapter adapter;

    /**
     * Set by the item listener and cleared whenever a join, quit, finish or delete reply arrives.
     */
    Activity selectedActivity = null;
    /**
     * Holds the last loaded page, which deleteActivity indexes into by position.
     */
    ArrayList<Activity> activities;
    int pageNo = 1;
    int pageSize = 100;

    //定位
    double latitude;
    double longitude;
    LocationHelper locationHelper;

    CommonDialog progressDialog;

    // Converts the located position and keeps it as the current position.
    static void saveLocation(ActivityFragment target, BDLocation location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        LatLng converted = CoordinateUtils.toGpsCoordinate(new LatLng(latitude, longitude));
        target.longitude = converted.longitude;
        target.latitude = converted.latitude;
    }

    // Deletes the activity at the position chosen for deletion, like MyActivityFragment does.
    final void deleteActivity(int position) {
        // Skipped when no list has been loaded yet or when the position is past its end. The
        // server's answer arrives as deleteTask in handleResponse.
        if (activities != null && position < activities.size()) {
            sendRequest(ActivityApiManager.deleteActivity(activities.get(position).getTaskId()));
        }
    }

    static ArrayList getCachedList() {
        return null;
    }

    @Override
    protected final void initView(View view) {

        addContentView(R.layout.activity_activity_list);

        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        progressDialog = new CommonDialog(getActivity());
        edtSearch.addTextChangedListener(new SearchTextWatcher(this));
        edtSearch.setOnFocusChangeListener(new SearchFocusChangeListener(this));
    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {

        // If permission is granted this leads to startLocation, which also triggers the first list
        // load. If it is denied, onLocationDenied runs instead.
        ActivityLocationPermissions.requestLocationPermission(ActivityFragment.this);

        adapter = new ActivityAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.setAdapter(adapter);

        // Fetches car types quietly. The getCarCategoryList reply fills the adapter's filter
        // items.
        postRequestSilently(ActivityApiManager.getCarTypeList());
        // Load-more is turned off, so the list only changes on refresh, search or reload.
        layoutRecyclerviewRefresh.setEnableLoadmore(false);
        layoutRecyclerviewRefresh.setOnRefreshListener(new FragmentRefreshListener(this));
        recyclerView.addOnScrollListener(new FragmentScrollListener(this));
        adapter.listener = new ActivityItemListener(this);
    }

    @Override
    @OnClick({R.id.rlayout_search, R.id.tv_cancle_search})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rlayout_search:
                // Shows the search field, focuses it and opens the keyboard in its place. The
                // search bar is hidden and the cancel button shown.
                edtSearch.setVisibility(View.VISIBLE);
                edtSearch.setFocusable(true);
                edtSearch.setFocusableInTouchMode(true);
                edtSearch.requestFocus();

                llayoutSearch.setVisibility(View.GONE);
                tvCancleSearch.setVisibility(View.VISIBLE);

                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.tv_cancle_search:
                // Leaving search clears the text and reloads the unfiltered list by locating
                // again.
                tvCancleSearch.setVisibility(View.GONE);
                edtSearch.clearFocus();
                llayoutSearch.setVisibility(View.VISIBLE);
                edtSearch.setText("");
                pageNo = 0;
                reloadData();
                break;
        }
    }

    public final void reloadData() {

        // Does nothing when location permission was never granted, because the helper is then
        // still null.
        if(locationHelper != null) {
            locationHelper.start();
        }
    }

    @Override
    protected final <T> void onDataLoaded(T data, String api) {
        super.onDataLoaded(data, api);

        switch (api) {
            case "getTaskList"://加载成功
                // Stops the pull-to-refresh spinner, then swaps in the whole new list. A null
                // reply leaves the current list shown.
                layoutRecyclerviewRefresh.finishRefresh();
                ActivityList activities = (ActivityList)data;
                if(activities != null ) {
                    ArrayList<Activity> activity = activities.getData();
                    this.activities = activity;
                    adapter.setActivities(activity);
                    adapter.notifyDataSetChanged();
                }
                break;
            case "getCarCategoryList":
                ArrayList<CarType> carTypes = (ArrayList<CarType>)data;
                if(carTypes != null && carTypes.size() > 0){
                    // Collects each car type's name into an array, in list order, for the
                    // adapter's filter choices. An empty or null reply leaves the filter
                    // unchanged.
                    String[] items = new String[carTypes.size()];
                    for (int i = 0; i < carTypes.size(); i++) {
                        items[i] = carTypes.get(i).getCarName();
                    }
                    adapter.setFilterItems(items);
                }

                break;
        }
    }

    @Override
    protected final void handleResponse(HttpResponse response, String api) {
        // Unlike onDataLoaded, this hook gets the raw HttpResponse, so the server message can be
        // shown as a toast.
        super.handleResponse(response, api);

        switch (api) {
            case "finishTask":
            case "deleteTask":
            case "quitTask":
            case "joinTask":
                selectedActivity = null;
                ToastUtil.showToast(getActivity(),response.getMessage());

                reloadData();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityLocationPermissions.onRequestPermissionsResult(ActivityFragment.this, requestCode, grantResults);
    }

    @NeedsPermission({android.Manifest.permission.ACCESS_FINE_LOCATION})
    final void startLocation() {

        // Unlike the detail screen, the helper starts locating straight away and shows progress.
        // The resulting fix is handled by LocationReceiveListener.
        locationHelper = new LocationHelper(getActivity());
        locationHelper.setListener(new LocationReceiveListener(this));

        //开始定位
        locationHelper.start();
        showProgress();
    }

    @OnPermissionDenied(android.Manifest.permission.ACCESS_FINE_LOCATION)
    final void onLocationDenied() {
        // Ends any pull-to-refresh in progress so the spinner does not stay up after permission is
        // refused.
        layoutRecyclerviewRefresh.finishRefresh();
        Toast.makeText(getActivity(), getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the fragment's view is destroyed.
        unbinder.unbind();
    }
}

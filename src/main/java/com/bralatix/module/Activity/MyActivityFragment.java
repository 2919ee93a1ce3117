/*
 * Fragment listing the user's activities, with search, pull-to-refresh and per-item actions. After
 * the view is bound, initViewWithActivity asks for location permission, then requests the activity
 * list and the car type list. Replies arrive in onDataLoaded: the list goes to the adapter, and
 * car names become the adapter's filter items. Replies to the delete, finish, quit and join
 * actions clear the selection, show the message and reload the list. Once permission is granted, a
 * LocationHelper feeds positions to applyLocation, which stores them converted to GPS coordinates.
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
 * <b>Function：活动列表的fragment</b><p>
 */
@RuntimePermissions
public class MyActivityFragment extends BaseFragment {

    @BindView(R.id.layout_recyclerview_refresh)
    SmartRefreshLayout layoutRecyclerviewRefresh;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlayout_search)
    RelativeLayout rlayoutSearch;
    @BindView(R.id.tv_cancle_search)
    TextView tvCancleSearch;
    @BindView(R.id.llayout_search)
    LinearLayout llayoutSearch;

    private ActivityAdapter adapter;
    /**
     * The item the user last acted on. It is reset to null after each action reply handled in
     * handleResponse.
     */
    Activity selectedActivity = null;

    /**
     * The list starts at page 1, and cancelling a search resets it to page 1.
     */
    int page = 1;
    /**
     * Fixed page size. With load-more turned off, at most this many activities are requested at
     * once.
     */
    int pageSize = 100;

    /**
     * Replaced as a whole with each successful list reply, never appended to.
     */
    ArrayList<Activity> activities;

    LocationHelper locationHelper;
    /**
     * Filled only by applyLocation, so both stay 0.0 until a location arrives.
     */
    double latitude;
    double longitude;

    CommonDialog loadingDialog;
    private Unbinder unbinder;

    /**
     * 转换定位到的坐标并保存为当前位置
     */
    static void applyLocation(MyActivityFragment fragment, BDLocation location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // The located point is converted with CoordinateUtils.toGpsCoordinate before being stored,
        // so the fields always hold the converted values.
        LatLng converted = CoordinateUtils.toGpsCoordinate(new LatLng(lat, lng));
        fragment.longitude = converted.longitude;
        fragment.latitude = converted.latitude;
    }

    @Override
    protected final void initView(View view) {
        addContentView(R.layout.fragment_activity_list);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        loadingDialog = new CommonDialog(getActivity());
        edtSearch.addTextChangedListener(new SearchTextWatcher2(this));
        edtSearch.setOnFocusChangeListener(new SearchFocusChangeListener2(this));
    }

    @Override
    protected final void initViewWithActivity(View view, FragmentActivity activity) {
        // Asked first. The outcome is delivered through onRequestPermissionsResult to
        // requestLocation or onLocationPermissionDenied.
        LocationPermissionHelper.requestLocationPermission(this);

        adapter = new ActivityAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // On first load the search box is empty, so the unfiltered list is requested. The car type
        // reply is handled under getCarCategoryList.
        sendRequest(ActivityApiManager.getMyActivityList(page, pageSize, edtSearch.getText().toString()));
        postRequestSilently(ActivityApiManager.getCarTypeList());

        // Only pull-to-refresh is turned on, so the list never asks for further pages.
        layoutRecyclerviewRefresh.setEnableLoadmore(false);
        layoutRecyclerviewRefresh.setOnRefreshListener(new ActivityRefreshListener2(this));

        recyclerView.addOnScrollListener(new ActivityScrollListener(this));

        adapter.listener = new MyActivityItemListener(this);

    }

    @OnClick({R.id.rlayout_search, R.id.tv_cancle_search})
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rlayout_search:
                // Search mode shows and focuses the edit box, hides the placeholder row and shows
                // the cancel label. toggleSoftInput then opens the keyboard.
                edtSearch.setVisibility(View.VISIBLE);
                edtSearch.setFocusable(true);
                edtSearch.setFocusableInTouchMode(true);
                edtSearch.requestFocus();
                llayoutSearch.setVisibility(View.GONE);
                tvCancleSearch.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_cancle_search:
                tvCancleSearch.setVisibility(View.GONE);
                edtSearch.clearFocus();
                llayoutSearch.setVisibility(View.VISIBLE);
                // The text is cleared before reloading, so the reload sends an empty search term
                // and starts again at page 1.
                edtSearch.setText("");
                page = 1;
                loadActivityList();
                break;
        }

    }

    /**
     * 刷新活动列表
     */
    public final void refreshActivityList() {
        // Same query as loadActivityList, but sent through sendRequestSilently instead of
        // sendRequest.
        sendRequestSilently(ActivityApiManager.getMyActivityList(page, pageSize, edtSearch.getText().toString()));
    }

    /**
     * 加载活动列表
     */
    public final void loadActivityList() {
        sendRequest(ActivityApiManager.getMyActivityList(page, pageSize, edtSearch.getText().toString()));
    }

    @Override
    protected final <T> void onDataLoaded(T data, String tag) {
        super.onDataLoaded(data, tag);

        switch (tag) {
            case "getMyTaskList":
                // finishRefresh runs before the null check, so the refresh indicator stops even
                // when the reply is empty.
                layoutRecyclerviewRefresh.finishRefresh();
                ActivityList result = (ActivityList) data;
                if (result != null) {
                    activities = result.getData();
                    adapter.setActivities(activities);
                    adapter.notifyDataSetChanged();
                }
                break;
            case "getCarCategoryList":
                // Car names are copied in list order into the adapter's filter items. A null or
                // empty list leaves the filters unchanged.
                ArrayList<CarType> carTypes = (ArrayList<CarType>) data;
                if (carTypes != null && carTypes.size() > 0) {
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
    protected final void handleResponse(HttpResponse response, String tag) {
        super.handleResponse(response, tag);
        switch (tag) {
            // All four item actions share one outcome: the selection is cleared, the server
            // message is shown, and the current page is reloaded with the current search text.
            case "deleteTask":
            case "finishTask":
            case "quitTask":
            case "joinTask":
                selectedActivity = null;
                ToastUtil.showToast(getActivity(), response.getMessage());
                loadActivityList();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView runs first, then the ButterKnife bindings made in initView are
        // released.
        unbinder.unbind();
    }

    @NeedsPermission("android.permission.ACCESS_FINE_LOCATION")
    final void requestLocation() {
        locationHelper = new LocationHelper(getActivity());
        locationHelper.setListener(new MyActivityLocationCallback(this));
    }

    @OnPermissionDenied("android.permission.ACCESS_FINE_LOCATION")
    final void onLocationPermissionDenied() {
        Toast.makeText(getActivity(), getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded to LocationPermissionHelper so it can choose between
        // requestLocation and onLocationPermissionDenied.
        LocationPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

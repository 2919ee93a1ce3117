/*
 * Shows nearby tasks in a two-page pager, with a list page and a map page, and fetches them from
 * the task list endpoint. On create it asks for fine location through the permission library. Once
 * that is granted, requestLocation starts a LocationHelper with a BaiduLocationListener, and
 * updateLocation stores each fix after CoordinateUtils.toGpsCoordinate converts it. loadTasks
 * sends the stored coordinates when both are known, and it runs again on every onRestart. The
 * fragments list, the listFragment and mapFragment fields and the pager adapter share one order:
 * index 0 is the list and index 1 is the map.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.JavaBean.Task.TaskList.TaskListRequest;
import com.bralatix.JavaBean.Task.TaskList.TaskListResponse;
import com.bralatix.ble.R;
import com.bralatix.location.LocationHelper;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.UnScrollViewpager;

import java.util.ArrayList;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * With these annotations the permission library runs requestLocation only once
 * ACCESS_FINE_LOCATION is granted, and runs onLocationPermissionDenied when it is refused.
 */
@RuntimePermissions
public class EventsListBaiduFragmentActivity extends CommonActivity2 implements View.OnClickListener {
    private ImageButton backButton;
    private TextView addButton;
    private UnScrollViewpager eventsViewPager;
    private BaiduEventsPagerAdapter pagerAdapter;
    private ImageButton publishButton;

    EventsListFragment listFragment;
    NearbyMapFragment mapFragment;

    /**
     * Page order is fixed. getItem, getCount and the casts in instantiateItem all read position 0
     * as the list and 1 as the map, so adding a page means updating those casts too.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    RelativeLayout progressLayout;
    /**
     * Only requestLocation creates this, so it stays null when the permission is refused;
     * onDestroy checks for that.
     */
    LocationHelper locationClient;
    /**
     * Both coordinates stay null until the first location update, and until then loadTasks leaves
     * them out of the request.
     */
    Double latitude;

    Double longitude;
    ArrayList<TaskData> tasks;

    CoordinateUtils mapHelper;

    // 将定位结果转换为地图坐标并保存
    static void updateLocation(EventsListBaiduFragmentActivity activity, BDLocation location) {
        if (activity.mapHelper == null) {
            activity.mapHelper = new CoordinateUtils();
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // The stored coordinates are the converted point, not the raw fix. Nothing here reloads
        // the list, so the new position reaches the server only with the next loadTasks call.
        LatLng converted = CoordinateUtils.toGpsCoordinate(new LatLng(latitude, longitude));
        activity.longitude = converted.longitude;
        activity.latitude = converted.latitude;
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_events_fragment_activity);

        backButton = (ImageButton) findViewById(R.id.backImageButton);
        addButton = (TextView) findViewById(R.id.addBtn);
        addButton.setOnClickListener(this);
        eventsViewPager = (UnScrollViewpager) findViewById(R.id.eventsViewpager);
        publishButton = (ImageButton)findViewById(R.id.publishImageButton);
        publishButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        // A view with a click listener is clickable, so the visible overlay takes taps instead of
        // letting them reach the controls behind it.
        progressLayout.setOnClickListener(new NoOpClickListener3());
        progressLayout.setVisibility(View.VISIBLE);

        listFragment = new EventsListFragment();
        mapFragment = new NearbyMapFragment();
        fragments.add(listFragment);
        fragments.add(mapFragment);

        // instantiateItem sets this callback again on a restored list page, because that page is a
        // different object from the one made here.
        listFragment.setRefreshCallback(new EventsListRefreshCallback(this));

        pagerAdapter = new BaiduEventsPagerAdapter(getSupportFragmentManager());
        eventsViewPager.setAdapter(pagerAdapter);

        // The first location fix depends on this request being granted.
        LocationPermissionHelper.requestLocation(this);

    }

    /**
     * FragmentPagerAdapter calls getItem only for a position that has no fragment in the
     * FragmentManager yet. After recreation getItem is skipped, and the restored page comes
     * through instantiateItem.
     */
    final class BaiduEventsPagerAdapter extends FragmentPagerAdapter {
        private EventsListBaiduFragmentActivity activity;
        public BaiduEventsPagerAdapter(FragmentManager fm) {
            super(fm);
            this.activity = EventsListBaiduFragmentActivity.this;
        }

        @Override
        public Fragment getItem(int position) {
            return activity.fragments.get(position);
        }

        @Override
        public int getCount() {
            return activity.fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the screen is recreated the pager shows the pages the system restored; the
            // fields take those in place of the ones made in onCreate.
            Fragment page = (Fragment) super.instantiateItem(container, position);
            activity.fragments.set(position, page);
            if (position == 0) {
                activity.listFragment = (EventsListFragment) page;
                activity.listFragment.setRefreshCallback(new EventsListRefreshCallback(activity));
            } else {
                activity.mapFragment = (NearbyMapFragment) page;
            }
            return page;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from the stopped state fetches the list again with whatever coordinates are
        // stored, or with none.
        loadTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient!=null)
            locationClient.client.stop();
        // Asks the shared MyGsonQueue to cancel its pending requests as the activity goes away.
        MyGsonQueue.getInstance().cancelAllRequest();
    }

    @Override
    public void onClick(View v) {
        // While AppConstants.isGuest is set, the add and publish buttons go to LoginChecker
        // instead of opening a screen; only the add screen opens with a slide transition.
        if (v == addButton) {
            if (!AppConstants.isGuest) {
                startActivity(new Intent(this, MyEventsListFragmentActivity.class));
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            }else {
                LoginChecker.getInstance().checkLogin(this);
            }
        }else if (v == backButton) {
            finish();
        }else if (v == publishButton) {
            if (!AppConstants.isGuest) {
                startActivity(new Intent(this, PublishEventsActivity.class));
            } else {
                LoginChecker.getInstance().checkLogin(this);
            }
        }
    }

    public final void loadTasks() {
        TaskListRequest requestData = new TaskListRequest();
        GsonRequest<TaskListResponse> request;
        // Without a location fix the request goes out with no coordinates rather than waiting for
        // one.
        if (latitude != null && longitude != null) {
            requestData.setLatitude(latitude);
            requestData.setLongitude(longitude);
        }
        // The flags are fixed at noDescription 1 and page size 100. Responses go to
        // TaskListResponseListener3 and failures to EventsErrorListener.
        requestData.setNoDescription(1);
        requestData.setPageSize(100);

        request = new GsonRequest<TaskListResponse>(this, ApiUrls.taskListUrl, requestData,
                TaskListResponse.class, new TaskListResponseListener3(this), new EventsErrorListener(this));
        MyGsonQueue.getInstance().addRequest(request);
    }

    @NeedsPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
    final void requestLocation() {
        locationClient = new LocationHelper(this);
        locationClient.setListener(new BaiduLocationListener(this));
        locationClient.start();
    }

    @OnPermissionDenied(android.Manifest.permission.ACCESS_FINE_LOCATION)
    final void onLocationPermissionDenied() {
        // The application context keeps the toast from holding a reference to the activity.
        Toast.makeText(getApplicationContext(), getString(R.string.permission_location_deny), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result and its request code go to LocationPermissionHelper, which made the request
        // in onCreate.
        LocationPermissionHelper.handleLocationPermission(this, requestCode, grantResults);
    }
}

/*
 * Shows tasks in a two-page pager, with an EventsListFragment list and a NearbyMapFragment2 map,
 * and fetches them from the task list endpoint without starting any location client of its own.
 * Coordinates arrive only through setLocation, which stores them and loads the list at once.
 * onRestart reloads with whatever is stored, and until setLocation is first called the request
 * carries no coordinates. The fragments list and the listFragment and mapFragment fields keep one
 * order, with the list at index 0 and the map at index 1.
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

import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.JavaBean.Task.TaskData;
import com.bralatix.JavaBean.Task.TaskList.TaskListRequest;
import com.bralatix.JavaBean.Task.TaskList.TaskListResponse;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity2;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.UnScrollViewpager;

import java.util.ArrayList;

public class EventsListGoogleFragmentActivity extends CommonActivity2 implements View.OnClickListener{
    private ImageButton backButton;
    private TextView addButton;
    private UnScrollViewpager eventsViewPager;
    private GoogleEventsPagerAdapter pagerAdapter;
    private ImageButton publishButton;

    EventsListFragment listFragment;
    NearbyMapFragment2 mapFragment;

    /**
     * getItem, getCount and the casts in instantiateItem depend on this order, so a new page needs
     * those casts updated.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    RelativeLayout progressLayout;

    /**
     * These are boxed so that null can mean no position yet; loadTasks tests both for null.
     */
    private Double latitude;
    private Double longitude;
    ArrayList<TaskData> tasks;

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
        // With a click listener the visible overlay is clickable, so it takes taps meant for the
        // views behind it.
        progressLayout.setOnClickListener(new NoOpClickListener3());
        progressLayout.setVisibility(View.VISIBLE);

        listFragment = new EventsListFragment();
        mapFragment = new NearbyMapFragment2();
        fragments.add(listFragment);
        fragments.add(mapFragment);

        // instantiateItem sets a fresh callback on a restored list page, which is a different
        // object from the one made here.
        listFragment.setRefreshCallback(new ActivityRefreshCallback(this));

        pagerAdapter = new GoogleEventsPagerAdapter(getSupportFragmentManager());
        eventsViewPager.setAdapter(pagerAdapter);

    }

    /**
     * getItem runs only for positions that have no fragment in the FragmentManager. After
     * recreation the restored page comes through instantiateItem instead.
     */
    final class GoogleEventsPagerAdapter extends FragmentPagerAdapter {
        private EventsListGoogleFragmentActivity activity;
        public GoogleEventsPagerAdapter(FragmentManager fm) {
            super(fm);
            this.activity = EventsListGoogleFragmentActivity.this;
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
                activity.listFragment.setRefreshCallback(new ActivityRefreshCallback(activity));
            } else {
                activity.mapFragment = (NearbyMapFragment2) page;
            }
            return page;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on each return from the stopped state, using the last coordinates given to
        // setLocation.
        loadTasks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This class has no location client to stop, so only the request queue is asked to cancel.
        MyGsonQueue.getInstance().cancelAllRequest();
    }

    @Override
    public void onClick(View v) {
        // Guests are sent to LoginChecker by both the add button and the publish button.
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

    /**
     * Any caller holding the activity can move the search point. Each call sends a new request,
     * even if the position has not changed.
     */
    public final void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        loadTasks();
    }

    private void loadTasks() {
        TaskListRequest requestData = new TaskListRequest();
        GsonRequest<TaskListResponse> request;
        // Only setLocation assigns these fields, and it sets both together, so after its first
        // call this test is always true.
        if (latitude != null && longitude != null) {
            requestData.setLatitude(latitude);
            requestData.setLongitude(longitude);
        }
        // The flags are noDescription 1 and page size 100. Results go to TaskListResponseListener
        // and failures to TaskListErrorListener.
        requestData.setNoDescription(1);
        requestData.setPageSize(100);

        request = new GsonRequest<TaskListResponse>(this, ApiUrls.taskListUrl, requestData,
                TaskListResponse.class, new TaskListResponseListener(this), new TaskListErrorListener(this));
        MyGsonQueue.getInstance().addRequest(request);
    }
}

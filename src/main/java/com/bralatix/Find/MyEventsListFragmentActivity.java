/*
 * Screen with two swipeable event lists, each a TaskListFragment built with 1 or 2 in onCreate and
 * stored in the public eventLists. Tapping the join or publish button moves the ViewPager to page
 * 0 or 1 and recolours the two labels; swipes go to EventsPageChangeListener, which is given this
 * activity. The adapter reads eventLists, and instantiateItem writes restored fragments back into
 * it, so onRestart's reload reaches the pages actually on screen. The back button and the back key
 * both finish with a slide animation, and onDestroy calls cancelAllRequest on the shared Gson
 * queue.
 */
package com.bralatix.Find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.HttpConnect.MyGsonQueue;
import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */
public class MyEventsListFragmentActivity extends CommonActivity2 implements View.OnClickListener {
    /**
     * 返回按钮
     */
    private ImageButton backButton;

    /**
     * 我参与的，我发布的 按钮组
     */
    private LinearLayout joinLayout, publishLayout;

    /**
     * 我参与的
     */
    TextView joinTextView;

    /**
     * 我参与的TextView 的下划线
     */
    TextView joinUnderTextView;

    /**
     * 我发布的
     */
    TextView publishTextView;

    /**
     * 我发布的TextView 的下划线
     */
    TextView publishUnderTextView;

    /**
     * viewPager
     */
    private ViewPager viewPager;

    /**
     * viewPager 适配器
     */
    private EventsPagerAdapter pagerAdapter;

    /**
     * 活动列表页
     */
    public List<TaskListFragment> eventLists = new ArrayList<TaskListFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_my_enents_list_fragment);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        joinLayout = (LinearLayout) findViewById(R.id.joinLinearLayout);
        publishLayout = (LinearLayout) findViewById(R.id.publishLinearLayout);
        joinTextView = (TextView) findViewById(R.id.joinTextView);
        joinUnderTextView = (TextView) findViewById(R.id.joinUnderTextView);
        publishTextView = (TextView) findViewById(R.id.publishTextView);
        publishUnderTextView = (TextView) findViewById(R.id.publishUnderTextView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        backButton.setOnClickListener(this);
        joinLayout.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
        // Order matters: index 0 pairs with joinLayout and index 1 with publishLayout in onClick.
        eventLists.add(new TaskListFragment(1));
        eventLists.add(new TaskListFragment(2));

        pagerAdapter = new EventsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new EventsPageChangeListener(this));
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // Each page reloads whenever the activity restarts after being stopped, so both lists are
        // fetched again once another screen has been on top.
        for (TaskListFragment eventList : eventLists) {
            eventList.reload();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        MyGsonQueue.getInstance().cancelAllRequest();
    }

    @Override
    public void onClick(View v) {

        // The chosen label gets text_color and the other gets cannotcomment; both underline views
        // are hidden in either branch.
        if (v == joinLayout) {
            viewPager.setCurrentItem(0);
            joinTextView.setTextColor(getResources().getColor(R.color.text_color));
            publishTextView.setTextColor(getResources().getColor(R.color.cannotcomment));
            joinUnderTextView.setVisibility(View.GONE);
            publishUnderTextView.setVisibility(View.GONE);
        } else if (v == publishLayout) {
            viewPager.setCurrentItem(1);
            joinTextView.setTextColor(getResources().getColor(R.color.cannotcomment));
            publishTextView.setTextColor(getResources().getColor(R.color.text_color));
            joinUnderTextView.setVisibility(View.GONE);
            publishUnderTextView.setVisibility(View.GONE);
        } else if (v == backButton) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event finishes with the reverse slide and returns true to
        // consume it; held-down repeats and every other key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Page count and order come straight from the activity's eventLists.
     */
    final class EventsPagerAdapter extends FragmentPagerAdapter {
        private MyEventsListFragmentActivity activity;

        public EventsPagerAdapter(FragmentManager fm) {

            super(fm);
            this.activity = MyEventsListFragmentActivity.this;
        }

        @Override
        public final int getCount() {

            return activity.eventLists.size();
        }

        @Override
        public final Fragment getItem(int position) {

            return activity.eventLists.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // After the screen is recreated the pager shows the pages the system restored; the
            // list takes those in place of the ones made in onCreate.
            TaskListFragment page = (TaskListFragment) super.instantiateItem(container, position);
            // The cast relies on every page being a TaskListFragment, as both entries added in
            // onCreate are.
            activity.eventLists.set(position, page);
            return page;
        }
    }
}

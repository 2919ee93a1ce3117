/*
 * Two-tab screen whose ViewPager pages are both MyActivityFragment instances, held in a list that
 * the pager adapter reads. Tapping the joined or published header moves the pager and recolours
 * the tab labels. A page-change listener is also attached to the pager. Each time the activity
 * restarts, every fragment reloads its list.
 */
package com.bralatix.module.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Function：活动列表数据显示列表界面</b>
 */
public class MyActivityListFragmentActivity extends BaseActivity2 implements View.OnClickListener
{
    /**
     * Page order follows this list: index 0 belongs to the join tab and index 1 to the publish
     * tab.
     */
    public List<MyActivityFragment> fragments = new ArrayList<MyActivityFragment>();

    private ImageButton backButton;

    private LinearLayout joinLayout;
    private LinearLayout publishLayout;

    TextView joinText;
    TextView joinUnderline;
    TextView publishText;
    TextView publishUnderline;
    private ViewPager viewPager;

    private ActivityPagerAdapter pagerAdapter;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        appendContentLayout(R.layout.myinformation_my_enents_list_fragment);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        joinLayout = (LinearLayout) findViewById(R.id.joinLinearLayout);
        publishLayout = (LinearLayout) findViewById(R.id.publishLinearLayout);

        joinText = (TextView) findViewById(R.id.joinTextView);
        joinUnderline = (TextView) findViewById(R.id.joinUnderTextView);
        publishText = (TextView) findViewById(R.id.publishTextView);
        publishUnderline = (TextView) findViewById(R.id.publishUnderTextView);

        viewPager = (ViewPager)findViewById(R.id.viewPager);

        backButton.setOnClickListener(this);
        joinLayout.setOnClickListener(this);
        publishLayout.setOnClickListener(this);

        // Both pages are created the same way, with no arguments, and each sends the same
        // getMyActivityList query.
        fragments.add(new MyActivityFragment());
        fragments.add(new MyActivityFragment());

        pagerAdapter = new ActivityPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // ActivityPageChangeListener2 receives this activity, so it can reach the tab views when
        // the page is swiped.
        viewPager.setOnPageChangeListener(new ActivityPageChangeListener2(this));

    }

    @Override
    protected final void initData(Bundle savedInstanceState) { }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (MyActivityFragment fragment : fragments) {
            fragment.loadActivityList();
        }
    }

    @Override
    public void onClick(View v) {
        // In both tab cases both underlines are hidden. Only the text colour shows which tab is
        // selected.
        if (v == joinLayout) {
            viewPager.setCurrentItem(0);
            joinText.setTextColor(getResources().getColor(R.color.text_color));
            publishText.setTextColor(getResources().getColor(R.color.cannotcomment));
            joinUnderline.setVisibility(View.GONE);
            publishUnderline.setVisibility(View.GONE);

        } else if (v == publishLayout) {
            viewPager.setCurrentItem(1);
            joinText.setTextColor(getResources().getColor(R.color.cannotcomment));
            publishText.setTextColor(getResources().getColor(R.color.text_color));
            joinUnderline.setVisibility(View.GONE);
            publishUnderline.setVisibility(View.GONE);

        } else if (v == backButton) {
            finish();
        }

    }

    /**
     * Pager adapter that only reads the outer fragments list, so the page count always equals its
     * size (2 here).
     */
    final class ActivityPagerAdapter extends FragmentPagerAdapter
    {
        private MyActivityListFragmentActivity activity;

        public ActivityPagerAdapter(FragmentManager fm)
        {
            super(fm);
            // Keeps the enclosing activity so getCount and getItem can reach its fragments list.
            activity = MyActivityListFragmentActivity.this;
        }

        @Override
        public final int getCount() {
            return activity.fragments.size();
        }

        @Override
        public final Fragment getItem(int position) {
            return activity.fragments.get(position);
        }

    }
}

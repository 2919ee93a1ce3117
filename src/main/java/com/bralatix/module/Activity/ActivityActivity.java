/*
 * Hosts three swipeable pages (the activity list, the club list and the user's own activities) in
 * a ViewPager, with a matching row of text tabs. initViews appends the layout, binds the views and
 * builds the add menu. initData then creates the fragments and the pager adapter, so it needs the
 * views already bound. A tab click moves the pager and restyles the tabs through selectTab, and
 * the add button opens the popup. On restart the first and third fragments are told to refresh,
 * which relies on initData having created them.
 */
package com.bralatix.module.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.module.Club.ClubFragment;
import com.bralatix.module.base.BaseActivity2;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.question_answer.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;

public class ActivityActivity extends BaseActivity2 {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_club)
    TextView tvClub;
    @BindView(R.id.tv_my_activity)
    TextView tvMyActivity;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * The list order fixes the tab indices used below: 0 is activities, 1 is club and 2 is my
     * activities.
     */
    private ArrayList<Fragment> fragments;
    private ActivityFragment activityFragment;
    private MyActivityFragment myActivityFragment;
    private ClubFragment clubFragment;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Popup menu built once in initViews and reused for every click on the add button.
     */
    private SelectActivityPopup addMenu;

    @Override
    protected final void initViews(Bundle savedInstanceState) {
        appendContentLayout(R.layout.activity_activity);
        ButterKnife.bind(this);
        ViewHelper.applyPressDim(backBtn);
        ViewHelper.applyPressDim(tvActivity);
        ViewHelper.applyPressDim(tvClub);
        ViewHelper.applyPressDim(tvMyActivity);
        addMenu=new SelectActivityPopup(this);
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        activityFragment = new ActivityFragment();
        clubFragment = new ClubFragment();
        myActivityFragment = new MyActivityFragment();
        fragments = new ArrayList<>();
        fragments.add(activityFragment);
        fragments.add(clubFragment);
        fragments.add(myActivityFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        // A limit of 2 with three pages keeps every fragment attached: from page 0, pages 1 and 2
        // are both retained, so switching tabs does not tear down and rebuild them.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
        viewpager.setOnPageChangeListener(new ActivityPageChangeListener(this));
    }



    @Override
    protected void onRestart() {
        super.onRestart();
        // Calls the fragments directly, so this must not run before initData has assigned them.
        activityFragment.reloadData();
        myActivityFragment.refreshActivityList();
    }

    /**
     * addBtn is handled here although no field binds it; the popup is anchored below the clicked
     * view itself.
     */
    @OnClick({R.id.backBtn, R.id.tv_activity, R.id.tv_club, R.id.tv_my_activity,R.id.addBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.addBtn:
                addMenu.showBelow(view);
                break;
            case R.id.tv_activity:
                // Moving the page and restyling the tabs are separate steps, and each tab case
                // does both with the same index.
                viewpager.setCurrentItem(0);
                selectTab(0);
                break;
            case R.id.tv_club:
                viewpager.setCurrentItem(1);
                selectTab(1);
                break;
            case R.id.tv_my_activity:
                viewpager.setCurrentItem(2);
                selectTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the tab at position in font_black at 16sp and resets the other two to 14sp in the
     * fixed color constant. An index outside 0 to 2 changes nothing. Being package-private, it can
     * also be called from other classes in this package.
     */
    final void selectTab(int position) {
        switch (position) {
            case 0:
                tvActivity.setTextColor(getResources().getColor(R.color.font_black));
                tvActivity.setTextSize(16);
                tvClub.setTextColor(0xffd0d5d8);
                tvClub.setTextSize(14);
                tvMyActivity.setTextColor(0xffd0d5d8);
                tvMyActivity.setTextSize(14);
                break;
            case 1:
                tvActivity.setTextColor(0xffd0d5d8);
                tvActivity.setTextSize(14);
                tvClub.setTextColor(getResources().getColor(R.color.font_black));
                tvClub.setTextSize(16);
                tvMyActivity.setTextColor(0xffd0d5d8);
                tvMyActivity.setTextSize(14);
                break;
            case 2:
                tvActivity.setTextColor(0xffd0d5d8);
                tvActivity.setTextSize(14);
                tvClub.setTextColor(0xffd0d5d8);
                tvClub.setTextSize(14);
                tvMyActivity.setTextColor(getResources().getColor(R.color.font_black));
                tvMyActivity.setTextSize(16);
                break;
            default:
                break;
        }
    }
}

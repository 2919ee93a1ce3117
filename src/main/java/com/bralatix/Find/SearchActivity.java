/*
 * Search screen with two pages, ClubMemberSearchFragment at index 0 and SearchResultFragment at
 * index 1, in a ViewPager kept in step with a RadioGroup of tabs. The activity holds the shared
 * state (keyword, currentTab and both fragments), and the adapter and both listeners read it
 * through their activity field. Switching either the tab or the page moves the other control to
 * match. When keyword is not blank, the switch also runs search on that page's fragment. The
 * search type comes from the intent's type extra, and the member page starts by loading all
 * members.
 */
package com.bralatix.Find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.util.CommonActivity2;

import java.util.ArrayList;

public class SearchActivity extends CommonActivity2 implements View.OnClickListener {
    /**
     * 搜索框
     */
    SearchView searchView;

    /**
     * 标签分组
     */
    RadioGroup tabGroup;

    /**
     * 取消按钮
     */
    private TextView cancelButton;

    /**
     * ViewPager
     */
    private ViewPager contentPager;

    /**
     * 当前Tab
     */
    int currentTab = 0;

    /**
     * 关键字，搜索
     */
    String keyword = "";

    /**
     * 用户Fragment
     */
    ClubMemberSearchFragment userFragment;

    /**
     * 分享Fragment
     */
    SearchResultFragment shareFragment;

    /**
     * Fragment集合
     */
    ArrayList<Fragment> fragments;

    /**
     * 搜索的类型
     */
    public int searchType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchView = (SearchView) findView(R.id.edit);
        tabGroup = (RadioGroup) findView(R.id.main_radiogroup);
        cancelButton = (TextView) findView(R.id.cancelbtn);
        cancelButton.setOnClickListener(this);
        contentPager = (ViewPager) findView(R.id.content);
        // searchType stays 0 when there is no intent and is -1 when the intent lacks the type
        // extra.
        if (getIntent() != null) {
            searchType = getIntent().getIntExtra("type", -1);
        }

        // fragments is null on each new instance, so both pages are created here; their order sets
        // the page indices that the tab listeners rely on.
        if (fragments == null) {
            fragments = new ArrayList<>();
            shareFragment = new SearchResultFragment();
            userFragment = new ClubMemberSearchFragment();

            fragments.add(userFragment);
            fragments.add(shareFragment);
        }
        searchView.addTextChangedListener(new SearchTextWatcher(this));
        tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener());

        contentPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        contentPager.setOnPageChangeListener(new TabPageChangeListener());
        // With only two pages, a limit of 3 keeps both fragments alive while the other one is
        // shown.
        contentPager.setOffscreenPageLimit(3);

        // Runs after the adapter is set, so the member page first shows the full list before any
        // keyword is searched.
        userFragment.loadAllMembers();

    }

    @Override
    public void onClick(View v) {

        if (v == cancelButton) {
            finish();
        }
    }

    /**
     * 搜索界面适配器
     *
     */
    final class SearchPagerAdapter extends FragmentPagerAdapter {
        /**
         * Activity
         */
        private SearchActivity activity;

        /**
         * 构造器
         * @param fm
         * FragmentManager
         */
        public SearchPagerAdapter(FragmentManager fm) {

            super(fm);
            this.activity = SearchActivity.this;
        }

        /**
         * Returns the prebuilt fragment at that index, so the adapter never creates pages itself.
         */
        @Override
        public final Fragment getItem(int position) {

            return activity.fragments.get(position);
        }
        @Override
        public final int getCount() {

            return activity.fragments.size();
        }
    }

    /**
     * 标签改变事件
     *
     */
    final class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Activity
         */
        private SearchActivity activity;

        /**
         * 构造器
         */
        private TabCheckedChangeListener() {

            this.activity = SearchActivity.this;
        }

        @Override
        public final void onCheckedChanged(RadioGroup group, int checkedId) {

            // Ids other than user and share change nothing. The keyword check skips empty and
            // whitespace-only text; for example "  " trims to empty and is not searched.
            switch (checkedId) {
                case R.id.user:
                    activity.currentTab = 0;
                    // Moving the pager fires onPageSelected, and its check() on the button that is
                    // already checked does nothing, so the two listeners stop after one round.
                    activity.contentPager.setCurrentItem(0);
                    if (!activity.keyword.equals("") && !activity.keyword.trim().isEmpty()) {
                        activity.userFragment.search(activity.keyword);
                    }
                    break;
                case R.id.share:
                    activity.currentTab = 1;
                    activity.contentPager.setCurrentItem(1);
                    if (!activity.keyword.equals("") && !activity.keyword.trim().isEmpty()) {
                        activity.shareFragment.search(activity.keyword);
                    }
                    break;
            }
        }
    }

    /**
     * Tab改变事件
     *
     */
    final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Activity
         */
        private SearchActivity activity;

        /**
         * 构造器
         */
        private TabPageChangeListener() {

            this.activity = SearchActivity.this;
        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageSelected(int position) {
            // The setCurrentItem in the tab listener targets the page already selected, so it does
            // not call back into this method.
            switch (position) {
                case 0:
                    activity.currentTab = 0;
                    // Checking the radio button fires onCheckedChanged, which sets the same tab
                    // and runs the search; the call below then finds the keyword searched already.
                    activity.tabGroup.check(R.id.user);
                    if (!activity.keyword.equals("") && !activity.keyword.trim().isEmpty()) {
                        activity.userFragment.search(activity.keyword);
                    }
                    break;
                case 1:
                    activity.currentTab = 1;
                    activity.tabGroup.check(R.id.share);
                    if (!activity.keyword.equals("") && !activity.keyword.trim().isEmpty()) {
                        activity.shareFragment.search(activity.keyword);
                    }
                    break;
            }
        }

    }
}

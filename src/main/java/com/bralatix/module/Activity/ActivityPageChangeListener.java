/*
 * Keeps the tab bar in step with the pager by calling selectTab only when a page has fully
 * settled.
 */
package com.bralatix.module.Activity;

import android.support.v4.view.ViewPager;

/**
 * 页面改变监听器
 */
final class ActivityPageChangeListener implements ViewPager.OnPageChangeListener {

    private ActivityActivity activity;

    ActivityPageChangeListener(ActivityActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Exactly 0 means the pager rests on position. A swipe from page 0 to 1 first reports
        // fractional offsets, then position 1 at offset 0, which selects tab 1.
        if (positionOffset == 0) {
            activity.selectTab(position);
        }

    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}

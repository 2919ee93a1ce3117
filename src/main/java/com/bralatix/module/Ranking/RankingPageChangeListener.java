/*
 * Keeps RankingActivity's tab indicator in step with the ViewPager; only onPageScrolled does any
 * work.
 */
package com.bralatix.module.Ranking;

import android.support.v4.view.ViewPager;

/**
 * 翻页监听
 */
final class RankingPageChangeListener implements ViewPager.OnPageChangeListener {

    private RankingActivity activity;

    RankingPageChangeListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of exactly 0 means a page sits fully in view, so the indicator switches once
        // the page settles rather than on every scroll frame.
        if (positionOffset == 0) {
            RankingActivity.switchIndicator(activity, position);
        }
    }


    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

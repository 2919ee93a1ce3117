/*
 * Keeps the activity's tab state in step with the ViewPager. On page selection it stores a
 * one-based page number in currentPage, so page 0 becomes 1, then calls updateTabState; scroll
 * callbacks do nothing.
 */
package com.bralatix.MyCars.MusicSetting;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private MusicAlbumActivity activity;

    PageChangeListener(MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.currentPage = position + 1;
        this.activity.updateTabState();
    }
}

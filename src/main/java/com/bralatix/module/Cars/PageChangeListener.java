/*
 * Keeps a CarFragment's currentPage in step with its ViewPager. Each page selection stores the new
 * position and then calls updateIndicator; scroll callbacks do nothing.
 */
package com.bralatix.module.Cars;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private CarFragment fragment;

    PageChangeListener(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.fragment.currentPage = position;
        this.fragment.updateIndicator();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

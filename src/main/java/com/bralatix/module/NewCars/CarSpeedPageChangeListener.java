/*
 * Listens to ViewPager page changes for CarSpeedFragment. It acts only when a page is selected, by
 * asking the parent fragment to refresh its indicator.
 */
package com.bralatix.module.NewCars;

import android.support.v4.view.ViewPager;

/**
 * 车速页:ViewPager左右滑动监听
 */
final class CarSpeedPageChangeListener implements ViewPager.OnPageChangeListener {

    private CarSpeedFragment fragment;

    CarSpeedPageChangeListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The parent fragment may be absent, for example before it is attached, so the refresh is
        // skipped when it is null.
        if (fragment.parentFragment != null) fragment.parentFragment.updateIndicator();

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

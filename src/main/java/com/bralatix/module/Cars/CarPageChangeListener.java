/*
 * Moves an orange/gray indicator between the owning CarFragmentOld's speed and function views as
 * the pager settles on page 0 or page 1. Selecting page 1 also posts empty message 2 to that
 * fragment's handler. The scroll callbacks do nothing.
 */
package com.bralatix.module.Cars;

import android.support.v4.view.ViewPager;

import com.bralatix.ble.R;

/**
 * ViewPager的OnPageChangeListener接口类实现
 */

final class CarPageChangeListener implements ViewPager.OnPageChangeListener {

    private CarFragmentOld fragmentOld;

    CarPageChangeListener(CarFragmentOld fragmentOld) {
        this.fragmentOld = fragmentOld;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other position leaves both indicator backgrounds
        // as they were.
        switch (position) {
            case 0:
                fragmentOld.mSpeedView.setBackgroundResource(R.drawable.shape_circle_orange);
                fragmentOld.mFunctionView.setBackgroundResource(R.drawable.shape_circle_gray);
                break;
            case 1:
                fragmentOld.mSpeedView.setBackgroundResource(R.drawable.shape_circle_gray);
                fragmentOld.mFunctionView.setBackgroundResource(R.drawable.shape_circle_orange);

                // Message 2 goes out only on arriving at page 1, not on returning to page 0.
                fragmentOld.handler.sendEmptyMessage(2);
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

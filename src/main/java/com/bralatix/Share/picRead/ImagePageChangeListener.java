package com.bralatix.Share.picRead;

import android.support.v4.view.ViewPager;

import com.bralatix.ble.R;

/**
 * Keeps the "n/count" indicator of the picture viewer on the page shown.
 */
final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    private ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.setText(activity.getString(R.string.viewpager_indicator, position + 1, activity.pager.getAdapter().getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

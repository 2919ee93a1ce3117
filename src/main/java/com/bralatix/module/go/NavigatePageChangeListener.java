/*
 * Moves the page indicator under the game information pager as the user swipes, so it follows the
 * scroll smoothly rather than jumping when a page is selected.
 */
package com.bralatix.module.go;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

final class NavigatePageChangeListener implements ViewPager.OnPageChangeListener {

    private GamerActivity activity;

    NavigatePageChangeListener(GamerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.tvGameInformationNevigate.getLayoutParams();
        // The left margin is the indicator width times the position plus the offset. A 200 px
        // indicator at position 1 with offset 0.5 gives 300 px.
        params.leftMargin = (int) (activity.tvGameInformationNevigate.getWidth() * position + activity.tvGameInformationNevigate.getWidth() * positionOffset);
        activity.tvGameInformationNevigate.setLayoutParams(params);
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}

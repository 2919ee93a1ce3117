/*
 * Keeps the two tab labels of MyEventsListFragmentActivity in step with its pager. Selecting page
 * 0 (joined events) draws the join label in the normal text color and the publish label in the
 * dimmed color; page 1 does the reverse.
 */
package com.bralatix.Find;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bralatix.ble.R;

final class EventsPageChangeListener implements ViewPager.OnPageChangeListener {

    private MyEventsListFragmentActivity activity;

    EventsPageChangeListener(MyEventsListFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll state and offset changes are ignored; the labels change only once a page is selected.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled, and any other page leaves the labels unchanged. Both
        // underline views are hidden in either case.
        switch (position) {
            case 0:
                // 我参加的活动
                activity.joinTextView.setTextColor(activity.getResources().getColor(R.color.text_color));
                activity.publishTextView.setTextColor(activity.getResources().getColor(R.color.cannotcomment));
                activity.joinUnderTextView.setVisibility(View.GONE);
                activity.publishUnderTextView.setVisibility(View.GONE);
                break;
            case 1:
                // 我发布的活动
                activity.joinTextView.setTextColor(activity.getResources().getColor(R.color.cannotcomment));
                activity.publishTextView.setTextColor(activity.getResources().getColor(R.color.text_color));
                activity.joinUnderTextView.setVisibility(View.GONE);
                activity.publishUnderTextView.setVisibility(View.GONE);
                break;
        }
    }
}

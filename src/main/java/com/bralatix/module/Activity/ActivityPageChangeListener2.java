/*
 * Keeps the two tab labels of MyActivityListFragmentActivity in step with its ViewPager. When a
 * page is selected, the matching label gets text_color and the other gets cannotcomment. The
 * listener writes straight into the activity's joinText, publishText and underline fields, so
 * those must be bound before the pager reports a page.
 */
package com.bralatix.module.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bralatix.ble.R;

final class ActivityPageChangeListener2 implements ViewPager.OnPageChangeListener
{
    private MyActivityListFragmentActivity activity;

    ActivityPageChangeListener2(MyActivityListFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public final void onPageSelected(int position)
    {
        // Page 0 highlights joinText and page 1 highlights publishText. Any other index changes
        // nothing. Both branches hide both underlines.
        switch (position) {
            case 0:
                activity.joinText.setTextColor(activity.getResources().getColor(R.color.text_color));
                activity.publishText.setTextColor(activity.getResources().getColor(R.color.cannotcomment));
                activity.joinUnderline.setVisibility(View.GONE);
                activity.publishUnderline.setVisibility(View.GONE);
                break;
            case 1:
                activity.joinText.setTextColor(activity.getResources().getColor(R.color.cannotcomment));
                activity.publishText.setTextColor(activity.getResources().getColor(R.color.text_color));
                activity.joinUnderline.setVisibility(View.GONE);
                activity.publishUnderline.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {

    }
}

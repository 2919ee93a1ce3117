/*
 * Keeps the two tab headers in step with the pager. When page 0 or 1 is selected, that tab's
 * underline layout shows and its text turns orange, while the other tab's underline goes invisible
 * and its text black.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.bralatix.ble.R;

/**
 * Viewpager切换监听器
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private ExchangeRecordFragmentActivity activity;
    TabPageChangeListener(ExchangeRecordFragmentActivity activity){
        this.activity = activity;
    }

    @Override final
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override final
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; any other page leaves both headers as they were.
        switch (position) {
            case 0:
                activity.llayoutTvGoods.setVisibility(View.VISIBLE);
                activity.tvGoods.setTextColor(activity.getResources().getColor(R.color.orange));
                // INVISIBLE rather than GONE keeps the underline's space, so the tab row does not
                // shift when the selection changes.
                activity.llayoutTvFunction.setVisibility(View.INVISIBLE);
                activity.tvFunction.setTextColor(activity.getResources().getColor(R.color.font_black));
                break;
            case 1:
                activity.llayoutTvGoods.setVisibility(View.INVISIBLE);
                activity.tvGoods.setTextColor(activity.getResources().getColor(R.color.font_black));
                activity.llayoutTvFunction.setVisibility(View.VISIBLE);
                activity.tvFunction.setTextColor(activity.getResources().getColor(R.color.orange));
                break;
            default:
                break;
        }
    }

    @Override final
    public void onPageScrollStateChanged(int state) {

    }
}

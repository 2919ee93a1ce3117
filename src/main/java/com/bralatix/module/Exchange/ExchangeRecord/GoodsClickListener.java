/*
 * Forwards taps on the goods tab layout to the activity's onClick; the debouncing base class drops
 * rapid repeat taps before doClick runs.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 商品点击监听器
 */
final class GoodsClickListener extends DebouncingOnClickListener {
    private ExchangeRecordFragmentActivity activity;
    GoodsClickListener(ExchangeRecordFragmentActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}

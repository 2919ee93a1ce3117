/*
 * Forwards taps on the function tab layout to the activity's onClick; the debouncing base class
 * drops rapid repeat taps before doClick runs.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 功能监听器
 */
final class FunctionClickListener extends DebouncingOnClickListener {
    private ExchangeRecordFragmentActivity activity;
    FunctionClickListener(ExchangeRecordFragmentActivity activity){
        this.activity = activity;
    }
    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}

package com.bralatix.module.Exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards taps on the exchange layout to the activity, with debouncing against repeated quick
 * taps.
 */
final class ExchangeClickListener extends DebouncingOnClickListener {
    private ExchangeActivity activity;

    ExchangeClickListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

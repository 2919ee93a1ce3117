/*
 * Forwards clicks on the coin layout to ExchangeActivity.onClick, with DebouncingOnClickListener
 * ignoring rapid repeat clicks.
 */
package com.bralatix.module.Exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CoinClickListener extends DebouncingOnClickListener {
    private ExchangeActivity activity;

    CoinClickListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

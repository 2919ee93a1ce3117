/*
 * Forwards clicks on the exchange button to ExchangeDetailActivity.onClick, with
 * DebouncingOnClickListener ignoring rapid repeat clicks.
 */
package com.bralatix.module.Exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ExchangeDetailClickListener extends DebouncingOnClickListener {
    private ExchangeDetailActivity activity;

    ExchangeDetailClickListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

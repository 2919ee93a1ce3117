/*
 * Forwards a click to ExchangeGoodsActivity.onClick, with DebouncingOnClickListener dropping
 * repeat clicks that come before it re-enables.
 */
package com.bralatix.module.Exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddressClickListener extends DebouncingOnClickListener {
    private ExchangeGoodsActivity activity;

    AddressClickListener(ExchangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

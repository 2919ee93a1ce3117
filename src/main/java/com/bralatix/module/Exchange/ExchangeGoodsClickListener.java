/*
 * Forwards clicks to ExchangeGoodsActivity.onClick through DebouncingOnClickListener, which
 * ignores a repeat click that comes before it re-enables.
 */
package com.bralatix.module.Exchange;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ExchangeGoodsClickListener extends DebouncingOnClickListener {
    private ExchangeGoodsActivity activity;

    ExchangeGoodsClickListener(ExchangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}

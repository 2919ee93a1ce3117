/*
 * Forwards a click on one goods row to the adapter's item-selected listener, passing the row
 * position that was fixed when this listener was built.
 */
package com.bralatix.module.Exchange;

import android.view.View;

final class ExchangeItemClickListener implements View.OnClickListener {
    private ExchangeListAdapter adapter;
    private int position;

    ExchangeItemClickListener(ExchangeListAdapter alarmListAdapter, int position) {
        this.adapter = alarmListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }
}

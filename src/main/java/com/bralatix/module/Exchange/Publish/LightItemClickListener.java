/*
 * Reports a tap on one light row to the adapter's selection listener, using the position fixed at
 * bind time. If no listener is set, the tap is ignored.
 */
package com.bralatix.module.Exchange.Publish;

import android.view.View;

final class LightItemClickListener implements View.OnClickListener {
    private LightListAdapter adapter;
    private int position;

    LightItemClickListener(LightListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemSelected(position);
        }
    }
}

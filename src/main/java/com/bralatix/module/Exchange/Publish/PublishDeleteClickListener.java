/*
 * Forwards a tap on a row's delete button to the adapter's item listener with the position
 * captured at bind time. Nothing happens if no listener is set.
 */
package com.bralatix.module.Exchange.Publish;

import android.view.View;

final class PublishDeleteClickListener implements View.OnClickListener {
    private PublishListAdapter adapter;
    private int position;

    PublishDeleteClickListener(PublishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onDeleteClick(position);
        }
    }
}

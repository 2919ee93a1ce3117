/*
 * Forwards a tap on a whole publish row to the adapter's item listener as onItemClick with the
 * bound position. Nothing happens while no listener is attached.
 */
package com.bralatix.module.Exchange.Publish;

import android.view.View;

final class PublishItemClickListener implements View.OnClickListener {
    private PublishListAdapter adapter;
    private int position;

    PublishItemClickListener(PublishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(position);
        }
    }
}

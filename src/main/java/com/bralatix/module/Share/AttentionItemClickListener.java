/*
 * Reports a click on a row's follow label to the adapter's itemClickListener, with the row
 * position captured when the row was bound.
 */
package com.bralatix.module.Share;

import android.view.View;

//this will be called when view is clicked
final class AttentionItemClickListener implements View.OnClickListener {
    private int position;

    private AttentionAdapter adapter;

    AttentionItemClickListener(AttentionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is optional; with none set, the click is ignored.
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(this.position);
        }
    }
}

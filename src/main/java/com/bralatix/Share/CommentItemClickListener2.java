/*
 * Forwards a click on a comment row to the adapter's item listener, with the row position fixed
 * when this listener is built.
 */
package com.bralatix.Share;

import android.view.View;

final class CommentItemClickListener2 implements View.OnClickListener {
    private CommentListAdapter adapter;
    private int position;

    CommentItemClickListener2(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set on the adapter, the click does nothing.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}

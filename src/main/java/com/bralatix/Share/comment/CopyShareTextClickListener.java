package com.bralatix.Share.comment;

import android.view.View;

/**
 * Passes the text captured at construction, not the current shareInfo, to b.k.b.
 */
final class CopyShareTextClickListener implements View.OnClickListener {
    private CommentListActivity.CommentViewHolder holder;
    private String content;

    CopyShareTextClickListener(CommentListActivity.CommentViewHolder holder, String content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        b.k.b(this.holder.context, this.content);
    }
}

package com.bralatix.Share.comment;

import com.bralatix.util.ByteUtils;

import android.view.View;

/**
 * Passes the text captured at construction, not the current shareInfo, to ByteUtils.openLink.
 */
final class CopyShareTextClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;
    private String content;

    CopyShareTextClickListener(CommentListActivity.CommentAdapter holder, String content) {
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        ByteUtils.openLink(this.holder.context, this.content);
    }
}

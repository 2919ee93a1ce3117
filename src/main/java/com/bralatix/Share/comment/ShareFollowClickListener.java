package com.bralatix.Share.comment;

import android.view.View;

/**
 * Sends action 0 for the share id; the effect depends entirely on the holder.
 */
final class ShareFollowClickListener implements View.OnClickListener {
    private CommentListActivity.CommentViewHolder holder;

    ShareFollowClickListener(CommentListActivity.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String shareArticleId = this.holder.shareInfo.getString("shareArticleId");
        this.holder.submitAction(shareArticleId, 0);
    }
}

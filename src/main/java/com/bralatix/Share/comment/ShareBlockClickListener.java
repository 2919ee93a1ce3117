package com.bralatix.Share.comment;

import android.view.View;

/**
 * Sends action 1 for the share id, the same as reward.
 */
final class ShareBlockClickListener implements View.OnClickListener {
    private CommentListActivity.CommentViewHolder holder;

    ShareBlockClickListener(CommentListActivity.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String shareArticleId = this.holder.shareInfo.getString("shareArticleId");
        this.holder.submitAction(shareArticleId, 1);
    }
}

package com.bralatix.Share.comment;

import android.view.View;

/**
 * Sends action 0, the same as like, follow, vote and crown; only the holder tells them apart.
 */
final class ShareCollectClickListener implements View.OnClickListener {
    private CommentListActivity.CommentViewHolder holder;

    ShareCollectClickListener(CommentListActivity.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String shareArticleId = this.holder.shareInfo.getString("shareArticleId");
        this.holder.submitAction(shareArticleId, 0);
    }
}

package com.bralatix.Share.comment;

import android.view.View;

/**
 * Sends action 0 for the share id; the effect depends entirely on the holder.
 */
final class ShareFollowClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ShareFollowClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String shareArticleId = this.holder.articleData.getString("shareArticleId");
        this.holder.likeArticle(shareArticleId, 0);
    }
}

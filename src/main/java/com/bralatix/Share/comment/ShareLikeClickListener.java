package com.bralatix.Share.comment;

import android.view.View;

/**
 * Sends action 0 for the share's id; the holder decides what action 0 does.
 */
final class ShareLikeClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ShareLikeClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String shareId = this.holder.articleData.getString("shareArticleId");
        this.holder.likeArticle(shareId, 0);
    }
}

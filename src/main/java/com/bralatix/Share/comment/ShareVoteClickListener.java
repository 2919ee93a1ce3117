package com.bralatix.Share.comment;

import android.view.View;

/**
 * Sends action 0 for the share id, the same as like and collect.
 */
final class ShareVoteClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ShareVoteClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String shareArticleId = this.holder.articleData.getString("shareArticleId");
        this.holder.likeArticle(shareArticleId, 0);
    }
}

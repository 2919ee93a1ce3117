package com.bralatix.Share.comment;

import android.view.View;

/**
 * Sends action 1, the same code as the block listener, for the share id.
 */
final class ShareRewardClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ShareRewardClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String shareArticleId = this.holder.articleData.getString("shareArticleId");
        this.holder.likeArticle(shareArticleId, 1);
    }
}

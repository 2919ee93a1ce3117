/*
 * On tap, reads shareArticleId from the adapter's articleData and calls the adapter's likeArticle
 * with it and a second argument of 1.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class ShareBlockClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ShareBlockClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String shareArticleId = this.holder.articleData.getString("shareArticleId");
        this.holder.likeArticle(shareArticleId, 1);
    }
}

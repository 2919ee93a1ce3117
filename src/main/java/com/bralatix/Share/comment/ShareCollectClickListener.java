/*
 * Tapping passes the share's id from articleData to the adapter's likeArticle with 0 as the second
 * argument. The id is read at tap time.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class ShareCollectClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter holder;

    ShareCollectClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        String shareArticleId = this.holder.articleData.getString("shareArticleId");
        this.holder.likeArticle(shareArticleId, 0);
    }
}

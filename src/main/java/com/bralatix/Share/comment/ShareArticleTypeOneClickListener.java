/*
 * Click listener that reads "shareArticleId" from the adapter's article data and calls likeArticle
 * with that id and the value 1.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class ShareArticleTypeOneClickListener implements View.OnClickListener {

    private CommentListActivity.CommentAdapter holder;

    ShareArticleTypeOneClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        String articleId = holder.articleData.getString("shareArticleId");
        // This is the one like listener here that passes 1 instead of 0.
        holder.likeArticle(articleId, 1);
    }
}

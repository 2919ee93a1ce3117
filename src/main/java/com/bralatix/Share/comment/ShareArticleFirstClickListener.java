/*
 * Click listener that reads "shareArticleId" from the adapter's article data and calls likeArticle
 * with that id and the value 0.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class ShareArticleFirstClickListener implements View.OnClickListener {

    private CommentListActivity.CommentAdapter holder;

    ShareArticleFirstClickListener(CommentListActivity.CommentAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The id is read on each click, so it reflects the article data at that moment.
        String articleId = holder.articleData.getString("shareArticleId");
        holder.likeArticle(articleId, 0);
    }
}

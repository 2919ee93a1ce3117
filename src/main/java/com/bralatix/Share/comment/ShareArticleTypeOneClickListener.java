package com.bralatix.Share.comment;

import android.view.View;

/**
 * Opens the shared article with mode 1, unlike the other article listeners, which pass 0.
 */
final class ShareArticleTypeOneClickListener implements View.OnClickListener {

    private CommentListActivity.ShareHolder holder;

    ShareArticleTypeOneClickListener(CommentListActivity.ShareHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        String articleId = holder.shareData.getString("shareArticleId");
        holder.openArticle(articleId, 1);
    }
}

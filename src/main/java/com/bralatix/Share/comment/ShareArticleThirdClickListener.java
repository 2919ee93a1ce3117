package com.bralatix.Share.comment;

import android.view.View;

/**
 * Opens the shared article with mode 0, using the "shareArticleId" field.
 */
final class ShareArticleThirdClickListener implements View.OnClickListener {

    private CommentListActivity.ShareHolder holder;

    ShareArticleThirdClickListener(CommentListActivity.ShareHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        String articleId = holder.shareData.getString("shareArticleId");
        holder.openArticle(articleId, 0);
    }
}

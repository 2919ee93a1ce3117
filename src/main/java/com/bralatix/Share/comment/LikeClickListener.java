/*
 * Reads shareArticleId from the adapter's articleData and passes it to the adapter's likeArticle,
 * always with 1 as the second argument.
 */
package com.bralatix.Share.comment;

import android.view.View;

/**
 * Description 处理点赞的点击事件
 *
 */
final class LikeClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter owner;

    LikeClickListener(CommentListActivity.CommentAdapter comment) {
        this.owner = comment;
    }

    @Override
    public void onClick(View v) {
        String shareArticleId = owner.articleData.getString("shareArticleId");
        owner.likeArticle(shareArticleId, 1);
    }
}

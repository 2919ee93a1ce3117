/*
 * Shares the article through ShareHelper with the shareContent and shareArticleId from
 * articleData; the image argument is the first entry of pictures, which must be a String, or an
 * empty string when pictures is empty.
 */
package com.bralatix.Share.comment;

import android.view.View;

import com.bralatix.Share.ShareHelper;

import java.util.ArrayList;

/**
 * Description 点击分享事件
 *
 */
final class ShareClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter owner;
    private ArrayList pictures;

    ShareClickListener(CommentListActivity.CommentAdapter comment, ArrayList pictures) {
        this.owner = comment;
        this.pictures = pictures;
    }

    @Override
    public void onClick(View v) {
        if (pictures.size() != 0) {
            ShareHelper.shareArticle(owner.context, owner.articleData.getString("shareContent"),
                    (String) pictures.get(0), owner.articleData.getString("shareArticleId"));
        } else {
            ShareHelper.shareArticle(owner.context, owner.articleData.getString("shareContent"), "", owner.articleData.getString("shareArticleId"));
        }
    }
}

/*
 * On click, shares the post through ShareHelper.shareArticle with its text, its article id and an
 * image string. The image string is the first attachment when there is one, otherwise an empty
 * string.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

import java.util.ArrayList;

final class ShareAttachmentClickListener implements View.OnClickListener {
    private TopicAdapter adapter;
    private ArrayList attachments;
    private ShareData shareData;

    ShareAttachmentClickListener(TopicAdapter adapter, ArrayList attachments, ShareData shareData) {
        this.adapter = adapter;
        this.attachments = attachments;
        this.shareData = shareData;
    }

    @Override
    public void onClick(View view) {
        // Only element 0 is sent, and the cast requires it to be a String or the click throws
        // ClassCastException.
        if (attachments.size() != 0) {
            ShareHelper.shareArticle(adapter.activity, shareData.getShareContent(), (String) attachments.get(0), shareData.getShareArticleId());
        } else {
            ShareHelper.shareArticle(adapter.activity, shareData.getShareContent(), "", shareData.getShareArticleId());
        }
    }
}

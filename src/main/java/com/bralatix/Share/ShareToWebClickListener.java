/*
 * On tap, starts a share of the post through ShareHelper.shareArticleWithSite. It uses the post's
 * content as the text, a string fixed at construction as the image URL, and the post's id for the
 * link.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

/**
 * 分享
 */
final class ShareToWebClickListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private ShareData data;
    private String shareText;

    ShareToWebClickListener(TopicAdapter topicAdapter, ShareData shareData, String shareWebText) {
        adapter = topicAdapter;
        data = shareData;
        shareText = shareWebText;
    }

    @Override
    public final void onClick(View v) {
        ShareHelper.shareArticleWithSite(adapter.activity, data.getShareContent(), shareText,
                data.getShareArticleId());
    }
}

/*
 * On click, calls TopicAdapter.sendArticleAction for the bound post with its share article id, the
 * ShareData and action type 1, which separates it from the type 0 call made by
 * ShareActionListener.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareRepostListener implements View.OnClickListener {
    private TopicAdapter adapter;
    private ShareData shareData;

    ShareRepostListener(TopicAdapter adapter, ShareData shareData) {
        this.adapter = adapter;
        this.shareData = shareData;
    }

    @Override
    public void onClick(View v) {
        String strArticleId = shareData.getShareArticleId();
        adapter.sendArticleAction(strArticleId, shareData, 1);
    }
}

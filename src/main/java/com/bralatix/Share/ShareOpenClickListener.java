/*
 * On tap, sends the post's id and the post to the adapter's sendArticleAction with action code 0.
 * The call is identical to those in ShareClickListener, ShareRowClickListener and
 * TopicRowClickListener.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareOpenClickListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private ShareData data;

    ShareOpenClickListener(TopicAdapter topicAdapter, ShareData shareData) {
        adapter = topicAdapter;
        data = shareData;
    }

    @Override
    public final void onClick(View v) {
        String shareArticleId = data.getShareArticleId();
        adapter.sendArticleAction(shareArticleId, data, 0);
    }
}

/*
 * On tap, gives the adapter's sendArticleAction the post's id, the post and action code 0,
 * matching ShareClickListener, ShareOpenClickListener and ShareRowClickListener.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class TopicRowClickListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private ShareData data;

    TopicRowClickListener(TopicAdapter topicAdapter, ShareData shareData) {
        adapter = topicAdapter;
        data = shareData;
    }

    @Override
    public final void onClick(View v) {
        String shareArticleId = data.getShareArticleId();
        adapter.sendArticleAction(shareArticleId, data, 0);
    }
}

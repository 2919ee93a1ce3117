/*
 * On tap, sends the post's id and the post to the adapter's sendArticleAction with action code 1,
 * unlike the other listeners here, which pass 0.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareRetweetClickListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private ShareData data;

    ShareRetweetClickListener(TopicAdapter topicAdapter, ShareData shareData) {
        adapter = topicAdapter;
        data = shareData;
    }

    @Override
    public final void onClick(View v) {
        String shareArticleId = data.getShareArticleId();
        adapter.sendArticleAction(shareArticleId, data, 1);
    }
}

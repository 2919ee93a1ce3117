/*
 * On tap, passes the post's id and the post itself to the adapter's sendArticleAction with action
 * code 0. ShareOpenClickListener, ShareRowClickListener and TopicRowClickListener make the same
 * call.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareClickListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private ShareData data;

    ShareClickListener(TopicAdapter topicAdapter, ShareData shareData) {
        adapter = topicAdapter;
        data = shareData;
    }

    @Override
    public final void onClick(View v) {
        String shareArticleId = data.getShareArticleId();
        adapter.sendArticleAction(shareArticleId, data, 0);
    }
}

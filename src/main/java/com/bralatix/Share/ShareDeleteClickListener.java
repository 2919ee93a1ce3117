/*
 * On tap, calls TopicAdapter's static showShareOptionsDialog with the adapter and this post, the
 * same call RowDeleteClickListener makes for its view.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareDeleteClickListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private ShareData data;

    ShareDeleteClickListener(TopicAdapter topicAdapter, ShareData shareData) {
        adapter = topicAdapter;
        data = shareData;
    }

    @Override
    public final void onClick(View v) {
        TopicAdapter.showShareOptionsDialog(adapter, data);
    }
}

/*
 * Binds one content string to a view when the listener is built, so every tap on that view acts on
 * the same string through the adapter's activity.
 */
package com.bralatix.Share;

import com.bralatix.util.ByteUtils;

import android.view.View;

final class ProfileClickListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private String content;

    ProfileClickListener(TopicAdapter topicAdapter, String profileContent) {
        adapter = topicAdapter;
        content = profileContent;
    }

    @Override
    public final void onClick(View v) {
        // Passes the stored content and the activity to ByteUtils.openLink.
        ByteUtils.openLink(adapter.activity, content);
    }
}

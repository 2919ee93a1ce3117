/*
 * Opens the link half of an "image|link" message through ByteUtils.openLink when its image is
 * tapped, using the adapter's activity as context.
 */
package com.bralatix.club;

import android.view.View;

import com.bralatix.util.ByteUtils;

final class ContentLinkClickListener implements View.OnClickListener {
    private ClubMessageAdapter adapter;
    private String url;

    ContentLinkClickListener(ClubMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        ByteUtils.openLink(this.adapter.context, this.url);
    }
}

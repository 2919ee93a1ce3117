/*
 * Tap handler on a chat thumbnail. It opens the link part of a "thumbnail|link" message through
 * ByteUtils.openLink, using the adapter's activity.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.ByteUtils;

import android.view.View;


final class LinkClickListener implements View.OnClickListener {
    private CampDialogAdapter adapter;
    private String url;

    LinkClickListener(CampDialogAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        ByteUtils.openLink(adapter.activity, url);
    }
}

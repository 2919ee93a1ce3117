package com.bralatix.module.go.camp;

import android.view.View;

import common.ByteUtils;

/**
 * Opens the link half of a "thumb|link" image message.
 */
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

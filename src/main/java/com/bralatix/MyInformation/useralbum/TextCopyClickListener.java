/*
 * On click, passes the text fixed at construction to ByteUtils.openLink, with adapter.activity as
 * the context; the clicked view itself is not read.
 */
package com.bralatix.MyInformation.useralbum;

import com.bralatix.util.ByteUtils;

import android.view.View;

final class TextCopyClickListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private String                           text;

    TextCopyClickListener(AlbumActivity.ShareActionHandler adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        ByteUtils.openLink(adapter.activity, text);
    }
}

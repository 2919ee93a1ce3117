/*
 * On click, forwards the bound item's shareArticleId and ShareData to adapter.handleShareAction
 * with action argument 1. The id is read at click time, not at construction.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareItemAltClickListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private ShareData                        data;

    ShareItemAltClickListener(AlbumActivity.ShareActionHandler adapter, ShareData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        String shareArticleId = data.getShareArticleId();
        adapter.handleShareAction(shareArticleId, data, 1);
    }
}

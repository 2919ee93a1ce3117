/*
 * On click, calls adapter.handleShareAction with action argument 0 for the bound share item. Its
 * id is taken from the ShareData when the click happens.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareItemTapListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private ShareData                        data;

    ShareItemTapListener(AlbumActivity.ShareActionHandler adapter, ShareData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        String shareArticleId = data.getShareArticleId();
        adapter.handleShareAction(shareArticleId, data, 0);
    }
}

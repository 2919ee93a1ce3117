/*
 * On click, hands the bound item's current shareArticleId and its ShareData to
 * adapter.handleShareAction with action argument 0. Nothing is read from the clicked view.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareItemViewListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private ShareData                        data;

    ShareItemViewListener(AlbumActivity.ShareActionHandler adapter, ShareData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        String shareArticleId = data.getShareArticleId();
        adapter.handleShareAction(shareArticleId, data, 0);
    }
}

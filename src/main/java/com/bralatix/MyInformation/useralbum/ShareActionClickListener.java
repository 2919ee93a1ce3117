/*
 * On click, passes the bound share item and the title and URL fixed at construction to
 * AlbumPermissionHelper.shareText. It uses adapter.albumActivity as the activity and reads nothing
 * from the clicked view.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

final class ShareActionClickListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private ShareData                        data;
    private String                           title;
    private String                           url;

    ShareActionClickListener(AlbumActivity.ShareActionHandler adapter, ShareData data,
                             String title, String url) {
        this.adapter = adapter;
        this.data = data;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        AlbumPermissionHelper.shareText(adapter.albumActivity, data, title, url);
    }
}

/*
 * Click listener that forwards any click to AlbumActivity.handleAlbumClick, passing the activity
 * held by the ShareActionHandler it was built with.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

/**
 * 影集点击事件
 */
final class AlbumClickListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler albumOwner;

    AlbumClickListener(AlbumActivity.ShareActionHandler handler) {
        this.albumOwner = handler;
    }

    @Override
    public final void onClick(View v) {
        AlbumActivity.handleAlbumClick(albumOwner.albumActivity);
    }

}

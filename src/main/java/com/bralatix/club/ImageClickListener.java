/*
 * Opens the image viewer for one tapped chat image, giving it a single local path and the row
 * position.
 */
package com.bralatix.club;

import android.view.View;

import com.bralatix.util.LoadingDialog;

import com.bralatix.util.ByteUtils;

final class ImageClickListener implements View.OnClickListener {
    private ClubMessageAdapter adapter;
    private String url;
    private int position;

    ImageClickListener(ClubMessageAdapter adapter, String url, int position) {
        this.adapter = adapter;
        this.url = url;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String strImageUrl;
        if (this.url.contains("file://")) {
            strImageUrl = this.url.replace("file://", "");
        } else {
            strImageUrl = LoadingDialog.getLocalImagePath(this.url);
        }
        new StringBuilder().append(strImageUrl).append("  ").append(this.url);
        // The viewer receives the path with this fixed suffix appended, as a one-element array.
        String strHiImageUrl = strImageUrl + ".thisismyinmotionhead";
        String[] photos = new String[]{strHiImageUrl};
        ByteUtils.showImages(this.adapter.context, this.position, photos);
    }
}

/*
 * Tap handler for a chat image. It opens the image viewer through ByteUtils.showImages with a
 * single path built from the image URL.
 */
package com.bralatix.module.go.camp;

import com.bralatix.util.ByteUtils;

import android.view.View;

import com.bralatix.util.LoadingDialog;

final class ImageClickListener implements View.OnClickListener {
    private CampDialogAdapter adapter;
    private String imageUrl;
    private int position;

    ImageClickListener(CampDialogAdapter adapter, String imageUrl, int position) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String filename;
        if (imageUrl.contains("file://")) {
            filename = imageUrl.replace("file://", "");
        } else {
            filename = LoadingDialog.getLocalImagePath(imageUrl);
        }
        new StringBuilder().append(filename).append("  ").append(imageUrl);
        ByteUtils.showImages(adapter.activity, position, new String[]{filename +
                ".thisismyinmotionhead"});
    }
}

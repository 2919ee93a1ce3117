/*
 * Resolves a message image's path to a local file when clicked. It then shows the image through
 * ByteUtils.showImages at the clicked item's position.
 */
package com.bralatix.module.go;

import com.bralatix.util.ByteUtils;

import android.view.View;

import com.bralatix.util.LoadingDialog;

final class ImageSaveClickListener implements View.OnClickListener {

    private GameNoteDialogueActivity.MessageViewHolder activity;
    private String path;
    private int position;

    ImageSaveClickListener(GameNoteDialogueActivity.MessageViewHolder activity, String path, int position) {
        this.activity = activity;
        this.path = path;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String imagePath;
        if (path.contains("file://")) {
            imagePath = path.replace("file://", "");
        } else {
            imagePath = LoadingDialog.getLocalImagePath(path);
        }

        // The suffix is added to the path handed to ByteUtils.showImages, together with the list position.
        ByteUtils.showImages(activity.activity, this.position, new String[]{imagePath + ".thisismyinmotionhead"});
    }
}

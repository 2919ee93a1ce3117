package com.bralatix.module.go.view;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Picks a new head image from the gallery; the activity crops the result (request code 3) and
 * uploads it.
 */
final class HeadEditClickListener implements View.OnClickListener {
    private InformationDialog dialog;

    HeadEditClickListener(InformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) dialog.context).startActivityForResult(intent, 3);
    }
}

/*
 * On click, hands the note dialogue activity to PhotoPermissionHelper. The helper either continues
 * at once when the camera and storage permissions are held, or asks the user for them.
 */
package com.bralatix.module.go;

import android.view.View;

final class CameraPermissionClickListener implements View.OnClickListener {

    private GameNoteDialogueActivity activity;

    CameraPermissionClickListener(GameNoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoPermissionHelper.requestCameraPermission(activity);
    }
}

/*
 * A dialog button handler that finishes GameMapActivity for any button pressed, so the map screen
 * is left rather than only the dialog closed.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {
    private GameMapActivity activity;

    DialogFinishListener(GameMapActivity gameMapActivity) {
        this.activity = gameMapActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

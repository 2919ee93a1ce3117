/*
 * Handles the save dialog opened by ImageLongClickListener. Picking the first item reloads the
 * image through loadSavableImage, which writes it to storage.
 */
package com.bralatix.Share.picRead;

import android.content.DialogInterface;

final class SavePicDialogListener implements DialogInterface.OnClickListener {

    private ImageLongClickListener listener;

    SavePicDialogListener(ImageLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Index 0 is the only item the dialog offers; other indices do nothing.
            case 0:
                listener.fragment.loadSavableImage();
                break;
            default:
                break;
        }
    }
}

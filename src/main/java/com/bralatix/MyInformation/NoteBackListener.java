/*
 * Handles the back button by finishing the NoteActivity it was built with, which closes that
 * screen.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class NoteBackListener implements View.OnClickListener {
    private NoteActivity activity;

    NoteBackListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}

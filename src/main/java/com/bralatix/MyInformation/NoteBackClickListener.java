/*
 * Closes the note screen when its view is clicked, by calling finish on NewNoteActivity.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class NoteBackClickListener implements View.OnClickListener {
    private NewNoteActivity activity;

    NoteBackClickListener(NewNoteActivity newNoteActivity) {
        this.activity = newNoteActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

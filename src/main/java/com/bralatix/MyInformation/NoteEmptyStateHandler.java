package com.bralatix.MyInformation;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the empty state only when the note list is empty and visible; any message other than 0 is
 * ignored.
 */
final class NoteEmptyStateHandler extends Handler {
    private NewNoteActivity activity;

    NoteEmptyStateHandler(NewNoteActivity newNoteActivity) {
        this.activity = newNoteActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 0) {
            return;
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (this.activity.noteList.size() == 0 && this.activity.noteListView.getVisibility() == 0) {
            this.activity.emptyStateView.setVisibility(0);
        } else {
            this.activity.emptyStateView.setVisibility(8);
        }
    }
}

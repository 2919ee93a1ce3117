/*
 * Handles message code 0 and ignores every other code. It shows the note activity's empty-state
 * view only when the note list is empty and the list view is visible. Otherwise it hides the view,
 * so a hidden list also hides the empty state.
 */
package com.bralatix.MyInformation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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
        if (this.activity.noteList.size() == 0 && this.activity.noteListView.getVisibility() == View.VISIBLE) {
            this.activity.emptyStateView.setVisibility(View.VISIBLE);
        } else {
            this.activity.emptyStateView.setVisibility(View.GONE);
        }
    }
}

/*
 * Handles a long press on a note row: if the note at the bound position has no unread messages, it
 * shows the activity's delete dialog, sets its width to dialogWidth, and connects the dialog's
 * delete button to a NewNoteDeleteListener for this position.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;

final class NewNoteLongClickListener implements View.OnLongClickListener {
    /**
     * These fields are package-visible so that NewNoteDeleteListener can read the holder and
     * position.
     */
    final NewNoteActivity.NewNoteListHolder holder;
    final int position;

    NewNoteLongClickListener(NewNoteActivity.NewNoteListHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (holder.activity.displayNotes.get(position).messageCount == 0) {
            holder.activity.deleteDialog.show();
            holder.activity.deleteDialog.getWindow().setLayout(holder.activity.dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.activity.deleteDialog.deleteButton.setOnClickListener(new NewNoteDeleteListener(this));
        }
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}

/*
 * Handles the delete button of the note-list dialog: it removes the long-pressed note from
 * displayNotes, refreshes the list and adapter, then closes the dialog.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class NewNoteDeleteListener implements View.OnClickListener {
    private NewNoteLongClickListener parent;

    NewNoteDeleteListener(NewNoteLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // The note is removed by index, so position must still match the list as it was at the
        // long press.
        parent.holder.activity.displayNotes.remove(parent.position);
        parent.holder.activity.refreshList();
        parent.holder.activity.adapter.notifyDataSetChanged();
        parent.holder.activity.deleteDialog.dismiss();
    }

}

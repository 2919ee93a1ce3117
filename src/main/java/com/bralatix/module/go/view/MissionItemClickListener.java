/*
 * Handles a click on a row of the mission dialog's list. Based on the adapter's tab type, it
 * reports a note or an attack or steal message to the dialog's listener, then dismisses the
 * dialog.
 */
package com.bralatix.module.go.view;

import android.view.View;

import com.bralatix.JavaBean.game.GameStealAndAttackMessageData;

final class MissionItemClickListener implements View.OnClickListener {
    private MissionMessageDialog.MissionAdapter adapter;
    private int position;

    MissionItemClickListener(MissionMessageDialog.MissionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.dialog.listener != null) {
            // On tab 0, position indexes notes, and the chosen note is also kept in selectedNote.
            // On tab 1, position indexes attackMessages. Any other tab value reports nothing.
            if (adapter.tabType == 0) {
                adapter.dialog.selectedNote = adapter.dialog.notes.get(position);
                adapter.dialog.listener.onNoteClick(adapter.dialog.selectedNote);
            } else if (adapter.tabType == 1) {
                GameStealAndAttackMessageData message = adapter.dialog.attackMessages.get(position);
                // A message with a material name is reported as an attack. One with a null
                // material name is reported as a steal.
                if (message.getMaterialName() != null) {
                    adapter.dialog.listener.onAttackMessageClick(message);
                } else {
                    adapter.dialog.listener.onStealMessageClick(message);
                }
            }
        }
        // Runs whether or not a listener is set, so every row click closes the dialog.
        adapter.dialog.dismiss();
    }
}

/*
 * Shows the information dialog with the nickname, avatar URL and userId held on the note activity.
 * userId is parsed as an int, so a non-numeric value throws NumberFormatException on click.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.module.go.helper.ViewHelper;

final class OpenGameClickListener implements View.OnClickListener {

    private GameNoteDialogueActivity.MessageViewHolder holder;

    OpenGameClickListener(GameNoteDialogueActivity.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ViewHelper.showInformationDialog(holder.activity, holder.activity.nickname, holder.activity.avatarUrl,
                Integer.parseInt(holder.activity.userId));
    }
}

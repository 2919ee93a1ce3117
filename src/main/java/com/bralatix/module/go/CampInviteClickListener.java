/*
 * Opens the camp detail screen, flagged as an invite, when a camp message row in the note
 * conversation is clicked.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.view.View;

import com.bralatix.module.go.camp.CampDetailActivity;

final class CampInviteClickListener implements View.OnClickListener {

    private GameNoteDialogueActivity.MessageViewHolder holder;
    private int position;

    CampInviteClickListener(GameNoteDialogueActivity.MessageViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Only type 6 messages react. Their status holds the number parsed from the content before
        // the first '_' when the messages were loaded, so content "12_Join us" leads to campId
        // "12".
        if (holder.activity.messages.get(position).getType() == 6) {
            Intent intent = new Intent(holder.activity, CampDetailActivity.class);
            // Concatenation turns the int status into text, so campId travels as a String extra.
            intent.putExtra("campId", "" + holder.activity.messages.get(position).getStatus());
            intent.putExtra("isInvite", true);
            holder.activity.startActivity(intent);
        }
    }
}

/*
 * Opens the conversation screen for one row of the note list. It copies the sender's id, avatar,
 * name and user type from the note at the bound position into the intent extras, resets that
 * note's unread count, starts NoteDialogueActivity and plays a slide-in transition.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.ble.R;

final class NewNoteItemClickListener implements View.OnClickListener {
    private NewNoteActivity.NewNoteListHolder holder;
    private int position;

    NewNoteItemClickListener(NewNoteActivity.NewNoteListHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(holder.activity,NoteDialogueActivity.class);
        // Each null string field is left out of the intent, so it is not put as a null extra.
        if (holder.activity.displayNotes.get(position).fromUserId != null) {
            intent.putExtra("fromUserId", holder.activity.displayNotes.get(position).fromUserId);
        }

        if (holder.activity.displayNotes.get(position).fromAvatar != null) {
            intent.putExtra("fromAvatar", holder.activity.displayNotes.get(position).fromAvatar);
        }

        // Clears the unread count before leaving, and NewNoteLongClickListener offers deletion
        // only when this count is 0.
        holder.activity.displayNotes.get(position).messageCount = 0;

        if (holder.activity.displayNotes.get(position).fromUserName != null) {
            intent.putExtra("fromUserName", holder.activity.displayNotes.get(position).fromUserName);
        }
        // fromUserType is put without a null check, unlike the three string fields above.
        intent.putExtra("fromUserType", holder.activity.displayNotes.get(position).fromUserType);
        holder.activity.startActivity(intent);
        holder.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}

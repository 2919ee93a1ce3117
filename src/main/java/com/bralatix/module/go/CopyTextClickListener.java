/*
 * Puts a message's text into the activity's messageText view and shows a copy success toast. It
 * also closes the activity's popup dialog if one is open.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class CopyTextClickListener implements View.OnClickListener {

    private GameNoteDialogueActivity.MessageViewHolder holder;
    private String text;

    CopyTextClickListener(GameNoteDialogueActivity.MessageViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.messageText.setText(text);
        Toast.makeText(holder.activity, holder.activity.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
        // Nulling popupDialog after dismissing it records that no popup is showing, so a later
        // click does not dismiss it again.
        if (holder.activity.popupDialog != null) {
            holder.activity.popupDialog.dismiss();
            holder.activity.popupDialog = null;
        }
    }
}

/*
 * Switches the note input between empty and filled states on each text change. The placeholder
 * shows only while the input is blank. The send button shows, with its send background and white
 * text, only while there is text; otherwise it is hidden and reset to its unsent look.
 */
package com.bralatix.module.go;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bralatix.ble.R;

final class SendButtonWatcher implements TextWatcher {

    private GameNoteDialogueActivity activity;

    SendButtonWatcher(GameNoteDialogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // trim() makes whitespace-only input count as empty, so typing "   " keeps the send button
        // hidden.
        if (activity.messageInput.getText().toString().trim().equals("")) {
            activity.placeholderText.setVisibility(View.VISIBLE);
            activity.sendButton.setVisibility(View.GONE);
            activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_unsend_btn);
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.text_color));
        } else {
            activity.placeholderText.setVisibility(View.GONE);
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_send_btn);
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable edt) {
    }
}

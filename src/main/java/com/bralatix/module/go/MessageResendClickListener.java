package com.bralatix.module.go;

import com.bralatix.util.ByteUtils;

import android.view.View;

final class MessageResendClickListener implements View.OnClickListener {

    private GameNoteDialogueActivity.MessageViewHolder holder;
    private String text;

    MessageResendClickListener(GameNoteDialogueActivity.MessageViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        // On click, passes the captured text and the holder's activity to ByteUtils.openLink.
        ByteUtils.openLink(holder.activity, text);
    }
}

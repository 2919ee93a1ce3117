/*
 * When a message row is clicked, opens AlbumActivity. The userId extra passed with it is always an
 * empty string.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class OpenAlbumClickListener implements View.OnClickListener {

    private GameNoteDialogueActivity.MessageViewHolder holder;

    OpenAlbumClickListener(GameNoteDialogueActivity.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(holder.activity, AlbumActivity.class);
        intent.putExtra("userId", "");
        holder.activity.startActivity(intent);
    }
}

/*
 * Opens the album screen for the sender of one chat message when that sender's avatar is tapped.
 * The sender's id, name and avatar are passed as string extras, and the adapter's activity serves
 * as the context that starts the screen.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.ble.dao.ClubMessage;

final class AvatarClickListener implements View.OnClickListener {
    private ClubMessageAdapter adapter;
    private ClubMessage message;

    AvatarClickListener(ClubMessageAdapter adapter, ClubMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        // The extras are read from the message at tap time, so they describe the message this row
        // was bound to when the listener was created.
        Intent albumIntent = new Intent(this.adapter.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", message.getUserId());
        bundle.putString("userName", message.getUserName());
        bundle.putString("avatar", message.getAvatar());
        albumIntent.putExtras(bundle);
        this.adapter.context.startActivity(albumIntent);
    }
}

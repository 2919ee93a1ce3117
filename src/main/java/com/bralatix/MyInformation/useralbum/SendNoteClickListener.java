/*
 * Starts a note exchange with the album's user.
 */
package com.bralatix.MyInformation.useralbum;

import android.text.TextUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.NewNoteActivity;
import com.bralatix.MyInformation.NoteDialogueActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;

final class SendNoteClickListener implements android.view.View.OnClickListener {
    private AlbumActivity.ShareListAdapter holder;

    SendNoteClickListener(AlbumActivity.ShareListAdapter shareListAdapter) {
        holder = shareListAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens until the user data has a name, that is before the user response has
        // filled it.
        if (!TextUtils.isEmpty(holder.userData.getUserName())) {
            // Guests go to the login check instead of a note screen.
            if (!AppConstants.isGuest) {
                // On one's own album a new-note screen opens; on another user's album the dialogue
                // with that user opens, with id, avatar, name and user type passed as the
                // from-prefixed extras.
                if (holder.isSelf) {
                    Intent intent = new Intent(holder.activity, NewNoteActivity.class);
                    holder.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(holder.activity, NoteDialogueActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("fromUserId", holder.userData.getUserId());
                    bundle.putString("fromAvatar", holder.userData.getAvatar());
                    bundle.putString("fromUserName", holder.userData.getUserName());
                    bundle.putInt("fromUserType", holder.userData.getUserType());
                    intent.putExtras(bundle);
                    holder.activity.startActivity(intent);
                }
            } else {
                LoginChecker.getInstance().checkLogin(holder.activity);
            }
        }
    }
}

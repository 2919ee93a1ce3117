/*
 * Opens AlbumActivity for one user when a view is clicked, passing the user id, name and avatar
 * captured at construction as string extras under the keys userId, userName and avatar.
 */
package com.bralatix.Play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumOpenClickListener implements View.OnClickListener {
    private NearbyActivity activity;
    private String avatar;
    private String userId;
    private String userName;

    AlbumOpenClickListener(NearbyActivity nearbyActivity, String userId, String userName, String avatar) {
        this.activity = nearbyActivity;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.userId);
        bundle.putString("userName", this.userName);
        bundle.putString("avatar", this.avatar);
        intent.putExtras(bundle);
        // Launches from the stored activity, so no new-task flag is needed to start the album
        // screen.
        this.activity.startActivity(intent);
    }
}

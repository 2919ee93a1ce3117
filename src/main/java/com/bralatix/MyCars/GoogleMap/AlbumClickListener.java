/*
 * Opens the album screen for one user: on click it packs the user id, name and avatar given at
 * construction into a Bundle as string extras under the keys "userId", "userName" and "avatar". It
 * then starts AlbumActivity from the activity that was passed in.
 */
package com.bralatix.MyCars.GoogleMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumClickListener implements View.OnClickListener {
    private NearbyActivityWithGoogle activity;
    private String userId;
    private String userName;
    private String avatar;

    AlbumClickListener(NearbyActivityWithGoogle activity, String userId, String userName, String avatar) {
        this.activity = activity;
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putString("avatar", avatar);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

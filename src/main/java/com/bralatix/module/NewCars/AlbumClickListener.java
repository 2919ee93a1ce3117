/*
 * Opens the album screen for one user when a view is clicked. The user's id, name and avatar
 * travel as string extras under the keys "userId", "userName" and "avatar".
 */
package com.bralatix.module.NewCars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumClickListener implements View.OnClickListener {
    private CarMapFragment fragment;
    private String userId;
    private String userName;
    private String avatar;

    AlbumClickListener(CarMapFragment fragment, String id, String name, String avatar) {
        this.fragment = fragment;
        this.userId = id;
        this.userName = name;
        this.avatar = avatar;
    }

    @Override
    public final void onClick(View view) {
        // The fragment supplies both the context for the intent and the startActivity call, so the
        // click relies on the fragment still being attached to an activity.
        Intent intent = new Intent(this.fragment.getActivity(), AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", this.userId);
        bundle.putString("userName", this.userName);
        bundle.putString("avatar", this.avatar);
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}

/*
 * Opens the album screen for the user tied to the displayed record, passing that record's userId,
 * userName and avatar as string extras in a bundle.
 */
package com.bralatix.module.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumClickListener implements View.OnClickListener {

    private ActivityDetailActivity activity;

    AlbumClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // These values are read at click time from the activity's activity field, so the record
        // loaded at that moment is used.
        bundle.putString("userId", activity.activity.getUserId());
        bundle.putString("userName", activity.activity.getUserName());
        bundle.putString("avatar", activity.activity.getAvatar());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

/*
 * Opens AlbumActivity for one member row of ActivityMemberAdapter. The member's userId, userName
 * and avatar go into a bundle under those keys, and the screen is started from the adapter's
 * context.
 */
package com.bralatix.module.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskDetail.UserData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class UserAlbumClickListener implements View.OnClickListener
{
    private ActivityMemberAdapter adapter;

    private UserData data;

    UserAlbumClickListener(ActivityMemberAdapter adapter, UserData data)
    {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View v)
    {
        // The UserData captured when the row was bound is used, not whatever now sits at that
        // position. The adapter's context field is package-visible and set in its constructor.
        Intent intent = new Intent(adapter.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", data.getUserId());
        bundle.putString("userName", data.getUserName());
        bundle.putString("avatar", data.getAvatar());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}

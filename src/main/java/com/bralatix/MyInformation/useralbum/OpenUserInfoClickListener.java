/*
 * Opens UserInfoActivity for the album's user with userId, userName and avatar extras, but only
 * once a user name has been loaded. It uses request code 1 so the album can receive the
 * ischangehead result that UserInfoActivity returns when its back button is pressed.
 */
package com.bralatix.MyInformation.useralbum;

import android.text.TextUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenUserInfoClickListener
        implements android.view.View.OnClickListener {
    private AlbumActivity.ShareListAdapter holder;

    OpenUserInfoClickListener(AlbumActivity.ShareListAdapter shareListAdapter) {
        holder = shareListAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(holder.userData.getUserName())) {
            Intent intent = new Intent(holder.activity, UserInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", holder.userData.getUserId());
            bundle.putString("userName", holder.userData.getUserName());
            bundle.putString("avatar", holder.userData.getAvatar());
            intent.putExtras(bundle);
            holder.activity.startActivityForResult(intent, 1);
        }
    }
}

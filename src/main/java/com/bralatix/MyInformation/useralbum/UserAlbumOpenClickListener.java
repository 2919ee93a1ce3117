/*
 * On click, opens AlbumActivity for the author of the bound share, passing userId, userName,
 * avatar and userType in a Bundle. It uses startActivity, so no result comes back to the opening
 * screen.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

/**
 * 用户相册打开点击侦听器
 */
final class UserAlbumOpenClickListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private ShareData                        data;

    UserAlbumOpenClickListener(AlbumActivity.ShareActionHandler adapter, ShareData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // These four keys are the only data handed over; everything else must be loaded by the
        // opened screen.
        bundle.putString("userId", data.getUserId());
        bundle.putString("userName", data.getUserName());
        bundle.putString("avatar", data.getAvatar());
        bundle.putInt("userType", data.getUserType());
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}

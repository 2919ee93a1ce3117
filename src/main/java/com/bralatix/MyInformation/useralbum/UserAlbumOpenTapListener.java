/*
 * On click, opens AlbumActivity for the bound share's author, passing userId, userName, avatar and
 * userType as Bundle extras. startActivity is used, so no result is returned.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;

/**
 * 打开用户相册的点击监听器
 */
final class UserAlbumOpenTapListener implements View.OnClickListener {
    private AlbumActivity.ShareActionHandler adapter;
    private ShareData                        data;

    UserAlbumOpenTapListener(AlbumActivity.ShareActionHandler adapter, ShareData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // Values are read from the ShareData at click time, so later changes to that object are
        // picked up.
        bundle.putString("userId", data.getUserId());
        bundle.putString("userName", data.getUserName());
        bundle.putString("avatar", data.getAvatar());
        bundle.putInt("userType", data.getUserType());
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}

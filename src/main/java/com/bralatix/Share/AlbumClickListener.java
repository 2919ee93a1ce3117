/*
 * Opens the user album screen for the author of a shared post when the bound view is tapped. It
 * puts that author's id, name, avatar and type into the intent extras and starts the screen from
 * the adapter's activity.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

/**
 * 跳转到个人相册
 */
final class AlbumClickListener implements View.OnClickListener {

    private TopicAdapter adapter;
    private ShareData data;

    AlbumClickListener(TopicAdapter topicAdapter, ShareData shareData) {
        adapter = topicAdapter;
        data = shareData;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        intent = new Intent(adapter.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // AuthorAlbumClickListener and AvatarClickListener write the same four keys, with userType
        // as an int, so a key change here needs the same change there.
        bundle.putString("userId", data.getUserId());
        bundle.putString("userName", data.getUserName());
        bundle.putString("avatar", data.getAvatar());
        bundle.putInt("userType", data.getUserType());
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}

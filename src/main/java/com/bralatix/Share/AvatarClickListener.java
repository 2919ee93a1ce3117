/*
 * Opens the user album screen for the writer of a comment when the bound view is tapped, taking
 * the user data from a CommentData rather than from a shared post.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Share.CommentData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

/**
 * 跳转到评论者的个人相册
 */
final class AvatarClickListener implements View.OnClickListener {

    private CommentListAdapter adapter;
    private CommentData data;

    AvatarClickListener(CommentListAdapter commentlistadapter, CommentData commentdata) {
        adapter = commentlistadapter;
        data = commentdata;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // The context and the caller of startActivity both come from the comment list adapter's
        // context field, not from an activity. The four extras are the same as in the post album
        // listeners.
        intent = new Intent(adapter.context, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", data.getUserId());
        bundle.putString("userName", data.getUserName());
        bundle.putString("avatar", data.getAvatar());
        bundle.putInt("userType", data.getUserType());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}

/*
 * Opens AlbumActivity for the commenter of one comment row. It passes userId, userName, avatar and
 * userType from that CommentData in a Bundle. The activity is started from the context the adapter
 * was built with.
 */
package com.bralatix.module.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.MyInformation.useralbum.AlbumActivity;

/**
 * 评论头像点击监听
 */
final class CommentAvatarClickListener implements View.OnClickListener {
    private CommentAdapter adapter;
    private CommentData comment;

    CommentAvatarClickListener(CommentAdapter adapter, CommentData data) {
        this.adapter = adapter;
        comment = data;
    }

    /**
     * 打开用户主页
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Both the intent and startActivity use the adapter's context, not the clicked view's
        // context.
        Intent intent = new Intent(adapter.context, AlbumActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("userId", comment.getUserId());
        bundle.putString("userName", comment.getUserName());
        bundle.putString("avatar", comment.getAvatar());
        bundle.putInt("userType", comment.getUserType());

        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}

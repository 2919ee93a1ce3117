/*
 * Opens the profile of the user whose id was given at construction, through ByteUtils.openUserPage
 * with empty strings for its last two arguments.
 */
package com.bralatix.Share.comment;

import com.bralatix.util.ByteUtils;

import android.view.View;

/**
 * 显示用户信息弹窗的点击事件
 *
 */
final class ShowUserDialogClickListener implements View.OnClickListener {
    private CommentListActivity.CommentAdapter owner;
    private String userId;

    ShowUserDialogClickListener(CommentListActivity.CommentAdapter comment, String userId) {
        this.owner = comment;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        ByteUtils.openUserPage(owner.context, userId, "", "");
    }
}

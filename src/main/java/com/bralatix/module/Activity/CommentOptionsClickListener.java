/*
 * Builds and shows the options dialog for one comment row. Comments by the current user get three
 * items (reply, copy, delete), and all other comments get two (reply, copy). Because the order is
 * fixed, CommentOptionsDialogListener can map the tapped index 0, 1 or 2 to those actions. The
 * dialog is themed through a ContextThemeWrapper and closes when the user touches outside it.
 */
package com.bralatix.module.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

/**
 * 回复item点击监听
 */
final class CommentOptionsClickListener implements View.OnClickListener {
    /**
     * Package-visible so CommentOptionsDialogListener can read the adapter, the comment and the
     * position.
     */
    final CommentAdapter adapter;
    /* 回复 */
    final CommentData comment;
    /* Item索引位置 */
    final int position;

    CommentOptionsClickListener(CommentAdapter adapter, CommentData data, int position) {
        this.adapter = adapter;
        comment = data;
        this.position = position;
    }

    /**
     * 打开评论操作对话框
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        String[] itemText;
        // A null current user id counts as someone else's comment, so delete is not offered.
        if (AppConstants.currentUser.getUserId() != null &&
                AppConstants.currentUser.getUserId().equals(comment.getUserId())) {
            /* 本人评论操作选项 */
            itemText = new String[]{
                    adapter.context.getString(R.string.src_replycomment),
                    adapter.context.getString(R.string.copytobroad),
                    adapter.context.getString(R.string.src_delcomment),
            };
        } else {
            /* 普通回复操作选项 */
            itemText = new String[]{
                    adapter.context.getString(R.string.src_replycomment),
                    adapter.context.getString(R.string.copytobroad),
            };
        }

        /* 构造评论操作选择对话框 */
        Context mContext = new ContextThemeWrapper(adapter.context, R.style.AlertDialogCustom);
        // The themed wrapper applies the custom alert dialog style without changing the adapter's
        // context.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        Dialog dialog = builder.setItems(itemText,
                new CommentOptionsDialogListener(this)).create();

        // Lets a tap outside the dialog dismiss it without choosing an option.
        dialog.setCanceledOnTouchOutside(true);

        /* 显示评论操作对话框 */
        dialog.show();
    }
}

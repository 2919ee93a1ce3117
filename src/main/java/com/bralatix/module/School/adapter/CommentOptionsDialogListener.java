/*
 * Carries out the option picked in the comment dialog, chosen by the index of the tapped item.
 * Reply and delete are not performed here: each is posted as a SchoolCommentReplyBean on the
 * default EventBus for a subscriber to handle. Copy is handled locally by putting the comment text
 * on the clipboard and showing a toast.
 */
package com.bralatix.module.School.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.bralatix.JavaBean.School.SchoolCommentReplyBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

final class CommentOptionsDialogListener implements DialogInterface.OnClickListener {
    private CommentOptionsClickListener owner;

    CommentOptionsDialogListener(CommentOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SchoolCommentReplyBean schoolCommentReplyBean;
        switch (which) {
            case 0:
                // Type code 1 marks a reply; the bean carries the comment id, course id, author id
                // and name, and the row position.
                schoolCommentReplyBean = new SchoolCommentReplyBean(owner.comment.getCourseCommentId(),
                        owner.comment.getCourseId(), owner.comment.getUserId(), owner.comment.getUserName(), 1, owner.position);
                EventBus.getDefault().post(schoolCommentReplyBean);
                break;
            case 1:
                ClipboardManager mClipboardManager = (ClipboardManager) owner.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The text goes in as a plain-text clip labelled "Copied Text".
                mClipboardManager.setPrimaryClip(ClipData.newPlainText("Copied Text", owner.comment.getCommentContent()));
                ToastUtil.showToast(owner.adapter.context, R.string.copy_success);
                break;
            case 2:
                // Type code 2 marks a delete and leaves out the course id; index 2 can only arrive
                // when the dialog listed the delete entry.
                schoolCommentReplyBean = new SchoolCommentReplyBean(owner.comment.getCourseCommentId(), owner.comment.getUserId(), owner.comment.getUserName(), 2, owner.position);
                EventBus.getDefault().post(schoolCommentReplyBean);
                break;
        }
    }
}

/*
 * Acts on the item picked in the comment options dialog, using the comment and position held by
 * the owning CommentClickListener. Index 0 posts a reply event and index 2 posts a delete event,
 * both through the default EventBus. Index 1 copies the comment text to the system clipboard and
 * confirms with a toast.
 */
package com.bralatix.module.School.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import com.bralatix.JavaBean.School.SchoolCommentReplyBean;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

final class CommentDialogClickListener implements DialogInterface.OnClickListener {
    private CommentClickListener clickListener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Unlike the index 2 event, this one also carries the course id; both add a
                // literal mode value and the row position.
                EventBus.getDefault().post(new SchoolCommentReplyBean(this.clickListener.comment.getCourseCommentId(), this.clickListener.comment.getCourseId(), this.clickListener.comment.getUserId(), this.clickListener.comment.getUserName(), 1, this.clickListener.position));
                return;
            // Only the comment content is copied, under a fixed clip label.
            case 1:
                ((ClipboardManager) this.clickListener.adapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", this.clickListener.comment.getCommentContent()));
                ToastUtil.showToast(this.clickListener.adapter.context, R.string.copy_success);
                return;
            case 2:
                EventBus.getDefault().post(new SchoolCommentReplyBean(this.clickListener.comment.getCourseCommentId(), this.clickListener.comment.getUserId(), this.clickListener.comment.getUserName(), 2, this.clickListener.position));
                return;
            // Any other index is ignored, including 2 when the dialog showed only two items.
            default:
                return;
        }
    }

    CommentDialogClickListener(CommentClickListener commentClickListener) {
        this.clickListener = commentClickListener;
    }
}

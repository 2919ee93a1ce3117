/*
 * Handles the buttons of the comment input dialog for a comment built against a given CommentData.
 * Confirm reads the dialog text, rejects empty input with a toast, and otherwise sends an
 * add-comment request with the task id and that comment's user id. Cancel dismisses the dialog.
 */
package com.bralatix.module.Activity;

import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.JavaBean.Task.TaskDetail.CommentData;
import com.bralatix.Widget.dialog.InputDialog;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;

final class ActivityCommentDialogListener implements InputDialog.InputDialogListener {

    private ActivityCommentListener detailHolder;
    private CommentData comment;

    ActivityCommentDialogListener(ActivityCommentListener detailHolder, CommentData comment) {
        this.detailHolder = detailHolder;
        this.comment = comment;
    }

    @Override
    public final void onConfirm() {
        String note = detailHolder.activity.commentDialog.getInputText();

        // Null and "" both stop here with a toast, so no request is sent; whitespace-only text
        // passes this check.
        if (note == null || note.isEmpty()) {
            ToastUtil.showToast(detailHolder.activity,R.string.myinformation_note_note_send_null);
            return;
        }

        detailHolder.activity
                .requestHttpResponse(ActivityApiManager.addActivityComment(detailHolder.activity
                        .activity.getTaskId(), note, comment.getUserId()));
    }

    @Override
    public final void onCancel() {
        detailHolder.activity.commentDialog.dismiss();
    }
}

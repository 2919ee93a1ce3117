/*
 * Handles the comment dialog opened directly on the detail screen. Confirm sends an add-comment
 * request for the task with null as the third argument, where ActivityCommentDialogListener passes
 * a comment's user id. Cancel dismisses the dialog.
 */
package com.bralatix.module.Activity;

import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.Widget.dialog.InputDialog;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ToastUtil;

final class DetailCommentDialogListener implements InputDialog.InputDialogListener {

    private ActivityDetailActivity activity;

    DetailCommentDialogListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        String note = activity.commentDialog.getInputText();

        // Empty input shows a toast and returns without a request, and the dialog is not dismissed
        // here.
        if (note == null || note.isEmpty()) {
            ToastUtil.showToast(activity,R.string.myinformation_note_note_send_null);
            return;
        }

        activity.requestHttpResponse(ActivityApiManager.addActivityComment(activity
                .activity.getTaskId(), note, null));
    }

    @Override
    public final void onCancel() {
        activity.commentDialog.dismiss();
    }
}

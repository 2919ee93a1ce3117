/*
 * Handles the delete prompt opened by ActivityItemListener. Confirm deletes the activity at the
 * captured list position and then dismisses the fragment's dialog, while cancel only dismisses it.
 */
package com.bralatix.module.Activity;

import com.bralatix.Widget.dialog.InputDialog;

/**
 * 活动删除对话框监听
 */
final class DeleteDialogListener implements InputDialog.InputDialogListener {
    private ActivityItemListener owner;

    private int position;
    DeleteDialogListener(ActivityItemListener listener, int position) {
        owner = listener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        /* 删除活动操作 */
        owner.fragment.deleteActivity(position);

        // Dismisses only after deleteActivity has been called.
        owner.fragment.progressDialog.dismiss();
    }

    @Override
    public void onCancel() {
        owner.fragment.progressDialog.dismiss();
    }
}

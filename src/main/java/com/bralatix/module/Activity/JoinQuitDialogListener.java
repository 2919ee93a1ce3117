/*
 * Handles the quit prompt opened by ActivityItemListener. Confirm sends the quit request for the
 * captured activity's task id through the fragment and then dismisses the dialog, while cancel
 * only dismisses it.
 */
package com.bralatix.module.Activity;

import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.Widget.dialog.InputDialog;

/**
 * 活动退出对话框监听
 */
final class JoinQuitDialogListener implements InputDialog.InputDialogListener {
    private ActivityItemListener owner;
    private Activity activity;

    JoinQuitDialogListener(ActivityItemListener listener, Activity activityData) {
        owner = listener;
        activity = activityData;
    }

    @Override
    public void onConfirm() {
        /* 用户退出活动操作 */
        owner.fragment.sendRequest(ActivityApiManager.quitActivity(activity.getTaskId()));

        // Dismisses right after queuing the request, without waiting for the server's answer.
        owner.fragment.progressDialog.dismiss();
    }

    @Override
    public void onCancel() {
        owner.fragment.progressDialog.dismiss();
    }
}

/*
 * Handles the retry button of the prompt: it sets the static retry flag to true, wakes one thread
 * blocked on the activity's lock so it can act on that flag, and closes the dialog.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * 用户选择重试按钮监听
 */
final class ConfirmClickListener implements View.OnClickListener {
    /// 父Activity
    private FirmwareUpgradeActivity activity;

    /**
     * 构造函数
     * @param activity 父Activity
     */
    ConfirmClickListener(FirmwareUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 用户选择重试
        FirmwareUpgradeActivity.retryRequested = true;
        synchronized (activity.lock) {
            activity.lock.notify();
        }
        activity.progressDialog.dismiss();
    }
}

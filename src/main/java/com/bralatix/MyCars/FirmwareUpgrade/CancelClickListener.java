/*
 * Handles the cancel button of the retry prompt: it clears the static retry flag, wakes one thread
 * waiting on the activity's lock, then closes the progress dialog.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * 用户选择取消按钮监听
 */
final class CancelClickListener implements View.OnClickListener {
    private FirmwareUpgradeActivity activity;

    /**
     * 构造函数
     * @param activity 父Activity
     */
    CancelClickListener(FirmwareUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 用户选择取消
        FirmwareUpgradeActivity.retryRequested = false;
        // notify must run while holding this same monitor, or it throws
        // IllegalMonitorStateException.
        synchronized (activity.lock) {
            activity.lock.notify();
        }
        activity.progressDialog.dismiss();
    }
}

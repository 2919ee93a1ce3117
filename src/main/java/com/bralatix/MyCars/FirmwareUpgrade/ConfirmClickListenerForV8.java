/*
 * Handles the retry button of the V8 prompt: it sets the static flashing flag to true, wakes one
 * thread blocked on the activity's lock so it resumes, then closes the progress dialog.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * 用户选择重试按钮监听
 */
final class ConfirmClickListenerForV8 implements View.OnClickListener {
    /// 父Activity
    private FirmwareUpgradeForV8Activity activity;

    /**
     * 构造函数
     *
     * @param activity 父Activity
     */
    ConfirmClickListenerForV8(FirmwareUpgradeForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 用户选择重试
        FirmwareUpgradeForV8Activity.flashing = true;
        synchronized (activity.lock) {
            activity.lock.notify();
        }
        activity.progressDialog.dismiss();
    }
}

/*
 * Handles the cancel button of the V8 retry prompt: it sets the static flashing flag to false,
 * wakes one thread waiting on the activity's lock, then closes the progress dialog.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * 用户选择取消按钮监听
 */
final class CancelClickListenerForV8 implements View.OnClickListener {
    /// 父Activity
    private FirmwareUpgradeForV8Activity activity;

    /**
     * 构造函数
     *
     * @param activity 父Activity
     */
    CancelClickListenerForV8(FirmwareUpgradeForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 用户选择取消
        FirmwareUpgradeForV8Activity.flashing = false;
        // notify is only legal while holding the monitor the waiting thread used.
        synchronized (activity.lock) {
            activity.lock.notify();
        }
        activity.progressDialog.dismiss();
    }
}

/*
 * Handles the exit button: it marks the activity cancelled and clears the static transferring
 * flag. With type 2 it also wakes the waiting worker, then closes the dialog and finishes the
 * activity.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * 退出按钮监听
 */
final class ExitClickListener implements View.OnClickListener {
    /// 父Activity
    private FirmwareUpgradeActivity activity;
    /// 类型，为2时唤醒等待用户选择的线程
    private int type;

    /**
     * 构造函数
     * @param activity 父Activity
     * @param type 类型，为2时唤醒等待用户选择的线程
     */
    ExitClickListener(FirmwareUpgradeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // 退出升级
        activity.cancelled = true;
        FirmwareUpgradeActivity.transferring = false;
        // Other type values skip the wake-up and only close the dialog and finish.
        if (type == 2) {
            synchronized (activity.lock) {
                // 唤醒等待用户选择的线程
                activity.lock.notify();
            }
        }
        activity.progressDialog.dismiss();
        activity.finish();
    }
}

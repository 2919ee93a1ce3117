/*
 * Handles the V8 exit button: it marks the activity cancelled, clears the static flashing flag,
 * wakes the blocked sending thread when type is 2, then closes the dialog and finishes the
 * activity.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * 退出按钮监听
 */
final class ExitClickListenerForV8 implements View.OnClickListener {
    /// 父Activity
    private FirmwareUpgradeForV8Activity activity;
    /// 类型，为2时唤醒等待用户选择的发送线程
    private int type;

    /**
     * 构造函数
     *
     * @param activity 父Activity
     * @param type     类型，为2时唤醒等待用户选择的发送线程
     */
    ExitClickListenerForV8(FirmwareUpgradeForV8Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // 退出升级
        activity.cancelled = true;
        FirmwareUpgradeForV8Activity.flashing = false;
        // FirmwareSendThread2 rechecks cancelled in each retry loop condition after waking, so
        // setting it first ends the loop instead of starting another round.
        if (type == 2) {
            synchronized (activity.lock) {
                // 唤醒等待用户选择的发送线程
                activity.lock.notify();
            }
        }
        activity.progressDialog.dismiss();
        activity.finish();
    }
}

/*
 * Closes the V8 progress dialog. When built with type 2, it first wakes one thread waiting on the
 * activity's lock, so a sending thread blocked on the prompt resumes with the flashing flag left
 * as it was.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * DIALOG隐藏监听2
 */
final class DismissClickListenerForV8 implements View.OnClickListener {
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
    DismissClickListenerForV8(FirmwareUpgradeForV8Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // 隐藏
        if (type == 2) {
            synchronized (activity.lock) {
                // 唤醒等待用户选择的发送线程
                activity.lock.notify();
            }
        }
        activity.progressDialog.dismiss();
    }
}

/*
 * Closes the V8 activity's progress dialog on click, without changing any upgrade flag or waking a
 * thread waiting on the lock.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * 关闭dialog按钮监听
 */
final class CloseDialogClickListener implements View.OnClickListener {
    /// 父Activity
    private FirmwareUpgradeForV8Activity activity;

    /**
     * 构造函数
     * @param activity 父Activity
     */
    CloseDialogClickListener(FirmwareUpgradeForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog.dismiss();
    }
}

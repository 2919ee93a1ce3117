/*
 * Dismisses the result dialog and then finishes the activity, so one tap both clears the outcome
 * message and leaves the upgrade screen.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * 关闭当前Activity监听
 */
final class FinishClickListener2 implements View.OnClickListener {
    /// 父Activity
    private FirmwareUpgradeActivity activity;

    /**
     * 构造函数
     * @param activity 父Activity
     */
    FinishClickListener2(FirmwareUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultDialog.dismiss();
        activity.finish();
    }
}

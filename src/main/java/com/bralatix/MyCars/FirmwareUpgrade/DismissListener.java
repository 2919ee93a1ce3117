/*
 * Closes the V8 activity's result dialog on click and touches neither the progress dialog nor any
 * waiting thread.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

/**
 * dialog 关闭控件监听
 */
final class DismissListener implements View.OnClickListener {
    private FirmwareUpgradeForV8Activity activity;

    /**
     * 构造函数
     * @param activity 父Activity
     */
    DismissListener(FirmwareUpgradeForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultDialog.dismiss();
    }
}

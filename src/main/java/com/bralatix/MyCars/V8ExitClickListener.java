/*
 * Leaves the v8 editor: finish is called first and the exit dialog is dismissed after it, matching
 * V8ExitDialogListener.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * v8灯效编辑退出事件监听器
 */
final class V8ExitClickListener implements View.OnClickListener {

    private BrightLightsForV8Activity activity;

    V8ExitClickListener(BrightLightsForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.exitDialog.dismiss();
    }
}

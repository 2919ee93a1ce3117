/*
 * Closes the exit dialog without leaving the v8 editor, the same as V8DismissButtonListener.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * v8灯效编辑关闭对话框事件监听器
 */
final class V8DismissDialogListener implements View.OnClickListener {
    private BrightLightsForV8Activity activity;

    V8DismissDialogListener(BrightLightsForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();

    }
}

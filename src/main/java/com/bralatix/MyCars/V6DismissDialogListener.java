/*
 * Closes the name dialog on cancel; lightName is not changed and nothing is saved.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * v6及以上保存名称取消监听器
 */
final class V6DismissDialogListener implements View.OnClickListener {
    private BrightLightsPreviewForV6Activity activity;

    V6DismissDialogListener(BrightLightsPreviewForV6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameDialog.dismiss();
    }
}

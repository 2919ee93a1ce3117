/*
 * Closes the quit dialog only, leaving sending and the send progress layout as they were.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * v6及以上，点击关闭取消发送事件监听器
 */
final class V6DismissSendDialogListener implements View.OnClickListener {
    private BrightLightsPreviewForV6Activity activity;

    V6DismissSendDialogListener(BrightLightsPreviewForV6Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.quitDialog.dismiss();

    }
}

package com.bralatix.MyCars;

import android.view.View;

/**
 * v6及以上，取消发送事件监听器
 */
final class V6CancelSendListener implements View.OnClickListener {
    /**
     * Holds the activity whose send is cancelled.
     */
    private BrightLightsPreviewForV6Activity activity;

    V6CancelSendListener(BrightLightsPreviewForV6Activity activity) {
        this.activity = activity;
    }

    /**
     * Clearing sending is how cancellation is signalled; the send progress layout and quit dialog
     * are then closed.
     */
    @Override
    public void onClick(View v) {
        activity.sending = false;
        activity.sendProgressLayout.setVisibility(View.GONE);
        activity.quitDialog.dismiss();
    }
}

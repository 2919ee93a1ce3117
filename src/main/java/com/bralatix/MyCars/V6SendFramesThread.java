/*
 * Opens a transfer of the whole lightData array and then sends it from a start offset.
 * requestTransferStart is tried once and retried up to five times until it returns 1, stopping
 * early if the activity is destroyed. After five failed retries, message 886 reports no response.
 */
package com.bralatix.MyCars;

/**
 * v6及以上给蓝牙发送帧数据线程
 */
final class V6SendFramesThread extends Thread {
    private BrightLightsPreviewForV6Activity activity;
    private int index;

    V6SendFramesThread(BrightLightsPreviewForV6Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        int result = BrightLightsPreviewForV6Activity.requestTransferStart(activity, activity.lightData.length);
        int count = 0;
        while (result != 1 && !activity.destroyed && count < 5) {
            count++;
            result = BrightLightsPreviewForV6Activity.requestTransferStart(activity, activity.lightData.length);
            new StringBuilder().append(count);
        }
        // count at 5 with a result other than 1 means all retries failed, which is reported as no response.
        if (count >= 5 && result != 1) {
            activity.handler.sendEmptyMessage(886);
        } else {
            if (!activity.destroyed) {
                // index is the byte offset to resume from: 600 of 1200 gives 0.5, and the bar is
                // set to 50.
                float percent = (float) index / activity.lightData.length;
                activity.sendProgressBar.setProgress((int) (percent * 100));
                // sending is set to true only after the transfer start has returned 1.
                activity.sending = true;
                BrightLightsPreviewForV6Activity.sendLightData(activity, activity.lightData, index);
            }
        }
    }
}

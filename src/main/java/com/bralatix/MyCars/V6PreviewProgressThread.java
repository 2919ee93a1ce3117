/*
 * Tracks how far the light data has been written and reports this to the activity's handler. After
 * a 3-second wait it queries the written byte count by checksum and posts it as per-mille
 * progress. It then polls up to ten more times, 500 ms apart, until writeOk becomes 1. Finally it
 * posts success, a resume from the written offset, or no response (886).
 */
package com.bralatix.MyCars;

import android.os.Message;

/**
 * v6及以上版本预览灯效数据写入进度线程
 */
final class V6PreviewProgressThread extends Thread {
    private BrightLightsPreviewForV6Activity activity;

    V6PreviewProgressThread(BrightLightsPreviewForV6Activity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        int responseWriteCount = activity.queryProgress(activity.checksum);
        // Per-mille example: 300 of 1200 bytes gives 0.25, sent as arg1 250 and shown as 25%.
        float progress = ((float) responseWriteCount / activity.lightData.length);
        Message mesg = activity.handler.obtainMessage();
        mesg.arg1 = (int) (progress * 1000);
        mesg.what = 6;
        activity.handler.sendMessage(mesg);
        int count = 0;
        // A destroyed activity also ends polling, and the checks below then post nothing.
        while (activity.writeOk != 1 && !activity.destroyed && count < 10) {
            count++;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            responseWriteCount = activity.queryProgress(activity.checksum);
        }
        // Ten failed polls report no response and end the thread.
        if (count >= 10 && activity.writeOk != 1) {
            activity.handler.sendEmptyMessage(886);
            return;
        }
        if (!activity.destroyed) {
            progress = (float) responseWriteCount / activity.lightData.length;
            // Once every byte is written, readiness is queried and success is reported when the car is ready.
            if (progress >= 1) {
                // If queryReady does not return 1, no message is posted.
                if (activity.queryReady() == 1) {
                    activity.handler.sendEmptyMessage(1);
                }
            } else {
                mesg = activity.handler.obtainMessage();
                mesg.arg1 = (int) (progress * 1000);
                mesg.what = 6;
                activity.handler.sendMessage(mesg);
                // 从已写入位置继续发送
                mesg = activity.handler.obtainMessage();
                // arg1 carries the byte count written so far, which the handler passes to
                // startTransfer as the resume offset.
                mesg.arg1 = responseWriteCount;
                mesg.what = 3;
                activity.handler.sendMessage(mesg);
            }
        }
    }
}

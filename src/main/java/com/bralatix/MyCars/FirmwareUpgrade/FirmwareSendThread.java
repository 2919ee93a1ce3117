/*
 * Runs the transfer handshake for FirmwareUpgradeActivity on its own thread. It sends the checksum
 * to learn a start offset and waits for the device to be ready. It then either follows a flash
 * erase or seeks to that offset and hands off to transferFirmware. Progress and state go to the
 * activity's handler as message codes. After more than five failed tries it posts code 13 and
 * blocks on the activity's lock until notified, then retries with a fresh count; every loop also
 * ends once the activity's cancelled flag is set.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.os.Message;

/**
 * 固件发送线程
 */
final class FirmwareSendThread extends Thread {

    private FirmwareUpgradeActivity activity;

    FirmwareSendThread(FirmwareUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 发送校验码
        int startIndex = activity.sendChecksum(activity.checksum);

        int retryCount = 0; // 重试次数
        // Polls deviceReady every 500 ms and resends the checksum each round until it equals 1; a
        // round that has just woken from the wait skips the resend.
        while (activity.deviceReady != 1&& !activity.cancelled) {
            retryCount++;
            if (retryCount > 5) {
                activity.handler.sendEmptyMessage(13); // 多次重试失败
                synchronized (activity.lock) { // 等待唤醒后重新计数
                    try {
                        activity.lock.wait();
                        retryCount = 0;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                continue;
            }else{
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            startIndex = activity.sendChecksum(activity.checksum);

        }
        if (!activity.cancelled) {
            Message message = new Message();
            // Progress is sent in thousandths: a start offset of 250 in a 1000-byte file gives
            // arg1 250.
            message.arg1 = (int) (startIndex/ (float) activity.firmwareData.length * 1000);
            message.what = 6;
            activity.handler.sendMessage(message);

            // Only an offset past the end selects the erase branch; an offset equal to the length,
            // such as 1000 of 1000, still takes the seek branch.
            if (startIndex > activity.firmwareData.length) {
                activity.handler.sendEmptyMessage(11); //flash 擦写
                activity.progressBar.setProgress(0);

                // Polls queryStatus every 500 ms until it returns 1.
                int flash = activity.queryStatus(); //查询flash擦写进度
                while (flash!=1&&!activity.cancelled){
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    flash = activity.queryStatus();
                }
                activity.handler.sendEmptyMessage(1408); //flash 验证中
                Message message1 = new Message();
                message1.arg1 = 0;
                message1.what = 6;
                activity.handler.sendMessage(message1);

            }else{
                activity.handler.sendEmptyMessage(4); //固件传输开始
                float progress;
                int seek = activity.sendSeek(startIndex);
                retryCount = 0; // 重置次数为0

                // Each retry resends the checksum for a fresh offset before seeking again, with no
                // pause between tries.
                while (seek!=1&&!activity.cancelled){
                    retryCount++;
                    if (retryCount>5){
                        activity.handler.sendEmptyMessage(13); // 多次重试失败
                        synchronized (activity.lock) {
                            try {
                                activity.lock.wait();
                                retryCount = 0;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        continue;
                    }
                    startIndex = activity.sendChecksum(activity.checksum);
                    seek = activity.sendSeek(startIndex);

                }
                if (!activity.cancelled) {
                    // The bar takes percent, so 250 of 1000 bytes shows 25.
                    progress = (float) startIndex / activity.firmwareData.length;
                    activity.progressBar.setProgress((int)(progress*100));
                    // This is set before transferFirmware is called, and it is cleared here only
                    // for an empty file.
                    activity.transferring = true;

                    if (activity.firmwareData.length > 0) {
                        activity.transferFirmware(activity.firmwareData, startIndex);//继续
                    } else {
                        activity.handler.sendEmptyMessage(5); //传输完成
                        activity.transferring = false; //判定结束
                    }
                }
            }

        }

    }
}

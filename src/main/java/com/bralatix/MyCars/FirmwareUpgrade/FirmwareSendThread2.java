/*
 * Drives a V8 firmware transfer. It polls the device for the flash address reached so far until
 * flashSuccess is 1 and reports that address as progress. If the address is at or past the end of
 * firmwareData, it waits for the flash status to reach 1; otherwise it seeks the device to that
 * address and resumes sending from there. After more than 50 failed attempts in either retry loop,
 * it posts 13 for the quit dialog and blocks on the activity's lock until a dialog button notifies
 * it. The cancelled flag ends every loop.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.os.Message;

/**
 * 发送固件线程
 * <h3>页面逻辑：</h3>
 * <ul>
 *      <li>查询flash地址，未成功时持续查询（超过50次时弹出提示重试），地址到达固件末尾时轮询flash状态。</li>
 *      <li>否则定位到该地址，未成功时持续重试（超过50次时弹出提示重试），成功后从该地址开始发送固件。</li>
 * </ul>
 * @see FirmwareUpgradeForV8Activity#showQuitDialog(int)
 */
final class FirmwareSendThread2 extends Thread {
    /// 父Activity
    private FirmwareUpgradeForV8Activity activity;

    /**
     * 构造函数
     * @param activity 父Activity
     */
    FirmwareSendThread2(FirmwareUpgradeForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //查询flash_address:
        int address = activity.queryFlashAddress(activity.checksum);
        int retried = 0;
        // The loop ends only when activity.flashSuccess equals 1 or the page is cancelled; this
        // thread never assigns flashSuccess itself.
        while (activity.flashSuccess != 1 && !activity.cancelled) {
            retried++;
            // On the 51st pass the counter resets only after a button notifies the lock; continue
            // then skips the query and rechecks cancelled first, so the exit button ends the loop.
            if (retried > 50){ // 重试超过50次时弹窗
                activity.handler.sendEmptyMessage(13);
                synchronized (activity.lock) {
                    // 锁住当前线程，直到用户在弹窗中做出选择
                    try {
                        activity.lock.wait();
                        retried = 0;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                continue;
            } else {
                try {
                    // Ordinary retries pause 500 ms each, so 50 failed queries take at least 25
                    // seconds before the prompt appears.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            address = activity.queryFlashAddress(activity.checksum);
        }
        if (!activity.cancelled) {
            {// 以千分比发送进度
                Message msg = new Message();
                // Float division keeps the fraction; for example, address 2048 of 8192 bytes gives
                // 1000 × 0.25 = 250, which the handler shows as 25%.
                msg.arg1 = (int) (1000 * ((float) (address) / (float) (activity.firmwareData.length)));
                msg.what = 6;
                activity.handler.sendMessage(msg);
            }
            // An address at or beyond the data length means every byte already reached the device,
            // so only the flash status is polled.
            if (address >= activity.firmwareData.length) {
                // 发送完全部报文，确认状态
                // send packet finished. flash the firmware.
                activity.handler.sendEmptyMessage(11);
                activity.progressBar.setProgress(0);

                int status = activity.queryFlashStatus();
                // This loop polls every 500 ms with no retry cap; only status 1 or cancellation
                // ends it.
                while (status != 1 && !activity.cancelled) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    status = activity.queryFlashStatus();
                }
                // 重置升级状态并清零进度
                activity.handler.sendEmptyMessage(1408);
                Message msg1 = new Message();
                msg1.arg1 = 0;
                msg1.what = 6;
                activity.handler.sendMessage(msg1);

            } else {
                activity.handler.sendEmptyMessage(4);

                // 定位到当前flash地址
                int lastAddr = address;
                int result = activity.seekAddress(lastAddr);
                retried = 0;
                // Unlike the address loop there is no pause between seeks; after the prompt wait
                // the same result is rechecked, so cancellation exits and otherwise the next pass
                // seeks again.
                while (result != 1 && !activity.cancelled) {
                    retried ++;
                    if (retried > 50){
                        activity.handler.sendEmptyMessage(13);
                        synchronized (activity.lock) {
                            try {
                                activity.lock.wait();
                                retried = 0;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        result = activity.seekAddress(lastAddr);
                    }
                }
                if (!activity.cancelled) {
                    // first check finished. begin flash packet.
                    float pc = (float) (address) / (float) (activity.firmwareData.length);
                    activity.progressBar.setProgress((int)(pc*100));
                    // flashing is raised before sending starts; with empty firmwareData, message 5
                    // shows the firmware-error toast and flashing is lowered again.
                    FirmwareUpgradeForV8Activity.flashing = true;
                    if (activity.firmwareData.length > 0) {
                        activity.sendFirmware(activity.firmwareData, address);
                    } else {
                        activity.handler.sendEmptyMessage(5);
                        FirmwareUpgradeForV8Activity.flashing = false;
                    }
                }
            }
        }
    }
}

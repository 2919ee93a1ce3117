/*
 * Sets a new six-digit access code on the connected car. After waiting for the connection, it
 * packs the code as ASCII digits into a packet and sends it up to five times, waiting one second
 * for each reply. It reports to the screen's handler: 8 on success, 7 on refusal, 6 when no reply
 * comes and 5 when there was no connection.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class SendCodeTask implements Runnable {
    private SearchDevicesActivity activity;
    private int code;

    SendCodeTask(SearchDevicesActivity owner, int i) {
        this.activity = owner;
        this.code = i;
    }

    @Override
    public final void run() {
        // 判断是否连接
        while ((!this.activity.bleManager.isConnected())
                && (!this.activity.bleManager.isConnectFailed())
                && (this.activity.requestSent)
                && (this.activity.bleManager
                .isAdapterEnabled())
                && (this.activity.bleManager
                .isConnecting())) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        boolean isSuccess;

        if (this.activity.bleManager.isConnected()) {

            BlePacket setCode = new BlePacket();
            setCode.type = 8;
            setCode.mode = 5;
            setCode.command = 257229575;
            setCode.state = AppConstants.CommandType.normal;

            // 六位密码按十进制逐位转为ASCII数字
            int i = this.code % 10;
            // i holds the current lowest digit and j the digits still left, so 123456 fills
            // header[5] with '6' (54) first, down to header[0] with '1'. Codes under six digits
            // get leading '0's, so 42 becomes "000042"; digits beyond six are dropped.
            int j = this.code / 10;

            for (int k = 5; k >= 0; k--) {
                setCode.header[k] = (byte) (i + 48);
                i = j % 10;
                j /= 10;
            }

            setCode.header[6] = 0;
            setCode.header[7] = 0;

            // A reply slot is opened for this exchange and removed afterwards, even if removal
            // throws.
            int connectID = this.activity.bleManager.addResponseSlot();
            isSuccess = false;
            boolean answered = false;

            for (int index = 0; index < 5; index++) {
                BlePacket setCodeResp = this.activity.bleManager.awaitReply(connectID, setCode, 1000);

                if (setCodeResp == null) {
                    continue;
                }
                answered = true;
                if (setCodeResp.header[0] == 1) {
                    isSuccess = true;
                    //set success
                    this.activity.handler.sendEmptyMessage(8);// 修改成功
                } else {
                    this.activity.handler.sendEmptyMessage(7); // 密码修改错误
                }
                break;
            }

            try {
                this.activity.bleManager.removeResponseSlot(connectID);
            } catch (Exception ex) {
            }

            // 验证AccessCode 无返回 即为超时
            if (!answered) {
                this.activity.handler.sendEmptyMessage(6);
            }
        } else {
            this.activity.handler.sendEmptyMessage(5);
        }
    }
}

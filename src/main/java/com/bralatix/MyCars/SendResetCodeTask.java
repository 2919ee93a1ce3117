/*
 * Resets the car's access code to "000000" after CarOwnerCallback has confirmed ownership and
 * started the connection. It waits for the link, then sends the reset packet up to five times,
 * waiting one second for each reply. It reports to the handler: 9 on success, 10 on refusal, 6
 * with no reply and 5 with no connection.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class SendResetCodeTask implements Runnable {
    private SearchDevicesActivity activity;

    SendResetCodeTask(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void run() {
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
        // 判断连接
        if (this.activity.bleManager.isConnected()) {

            BlePacket setCode = new BlePacket();
            setCode.type = 8;
            setCode.mode = 5;
            setCode.command = 257229574;
            setCode.state = AppConstants.CommandType.normal;

            // 48 is ASCII '0', so bytes 0 to 5 spell "000000" and bytes 6 and 7 are zero.
            for (int i = 0; i < 6; i++) {
                setCode.header[i] = 48;
            }

            setCode.header[6] = 0;
            setCode.header[7] = 0;

            isSuccess = false;
            boolean answered = false;

            for (int index = 0; index < 5; index++) {
                // Uses the activity's existing bleSlot rather than opening its own, so no slot is
                // removed afterwards.
                BlePacket setCodeResp = this.activity.bleManager.awaitReply(this.activity.bleSlot, setCode, 1000);

                if (setCodeResp == null) {
                    continue;
                }
                answered = true;
                // Only the first non-null reply counts; a first header byte of 1 means the reset
                // was accepted.
                if (setCodeResp.header[0] == 1) {
                    isSuccess = true;
                    //set success
                    this.activity.handler.sendEmptyMessage(9);// 密码重置成功
                } else {
                    this.activity.handler.sendEmptyMessage(10); // 密码重置错误
                }
                break;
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

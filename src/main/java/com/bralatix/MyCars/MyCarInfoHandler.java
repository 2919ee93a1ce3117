/*
 * Applies received packets to the control screen on the handler's thread: message 1 carries a
 * BlePacket, and its payload is passed to updateSpeedInfo.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;

import com.bralatix.bluetooth.BlePacket;

final class MyCarInfoHandler extends Handler {

    /** 控制界面 */
    private MyCarControlActivity activity;

    MyCarInfoHandler(MyCarControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 更新数值
                final BlePacket information = (BlePacket) msg.obj;
                // Packets with no payload are ignored, and so are all other message codes.
                if (information.payload != null) {
                    MyCarControlActivity.updateSpeedInfo(activity, information.payload);
                }
                break;
        }
    }
}

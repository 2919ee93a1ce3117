/*
 * Delivers Bluetooth messages to CarSettingFragment3. Packet payloads update its setting views,
 * receive and connect failures show short toasts, and message 6 queries the car status again.
 * Message 1 and other what values do nothing.
 */
package com.bralatix.module.Cars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;

final class StatusMessageHandler extends Handler {
    private CarSettingFragment3 owner;

    StatusMessageHandler(CarSettingFragment3 carSettingFragment3) {
        this.owner = carSettingFragment3;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            // (message 1 only read a private static of the fragment)
        } else if (message.what == 2) {
            // Message 2 expects a BlePacket in obj, and a packet without a payload leaves the
            // views unchanged.
            BlePacket response = (BlePacket) message.obj;
            if (response.payload != null) {
                this.owner.updateSettingViews(response.payload);
            }
        } else if (message.what == 3) {
            Toast.makeText(this.owner.getActivity(), R.string.bluetooth_receive_data_fail, android.widget.Toast.LENGTH_SHORT).show();
        } else if (message.what == 4) {
            Toast.makeText(this.owner.getActivity(), R.string.bluetooth_connect_fail, android.widget.Toast.LENGTH_SHORT).show();
        } else if (message.what == 6) {
            this.owner.queryCarStatus();
        }
    }
}

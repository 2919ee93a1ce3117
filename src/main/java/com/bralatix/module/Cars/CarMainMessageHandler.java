/*
 * Feeds Bluetooth messages into CarSettingFragment2 on the handler's thread. Packet payloads
 * update the shown car state, receive and connect failures become short toasts, and message 6 asks
 * the car for its status again. Message 1 and unlisted what values cause no action.
 */
package com.bralatix.module.Cars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;

final class CarMainMessageHandler extends Handler {
    private CarSettingFragment2 owner;

    CarMainMessageHandler(CarSettingFragment2 carSettingFragment2) {
        this.owner = carSettingFragment2;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            // (message 1 only read a private static of the fragment)
        } else if (message.what == 2) {
            // obj must be a BlePacket here, and a null payload means there is nothing to update.
            BlePacket response = (BlePacket) message.obj;
            if (response.payload != null) {
                this.owner.updateCarState(response.payload);
            }
        } else if (message.what == 3) {
            Toast.makeText(this.owner.getActivity(), R.string.bluetooth_receive_data_fail, android.widget.Toast.LENGTH_SHORT).show();
        } else if (message.what == 4) {
            Toast.makeText(this.owner.getActivity(), R.string.bluetooth_connect_fail, android.widget.Toast.LENGTH_SHORT).show();
        } else if (message.what == 6) {
            this.owner.requestCarStatus();
        }
    }
}

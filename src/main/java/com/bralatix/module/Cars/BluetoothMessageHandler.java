/*
 * Routes Bluetooth messages posted to this handler into the owning CarSettingFragment. Received
 * packets are parsed into car state, receive and connect failures show a short toast, and message
 * 6 triggers a fresh state query. Any other what value is ignored.
 */
package com.bralatix.module.Cars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;

final class BluetoothMessageHandler extends Handler {
    private CarSettingFragment owner;

    BluetoothMessageHandler(CarSettingFragment carSettingFragment) {
        this.owner = carSettingFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 2) {
            // Message 2 must carry a BlePacket in obj, and a packet with a null payload is dropped
            // without parsing.
            BlePacket response = (BlePacket) message.obj;
            if (response.payload != null) {
                this.owner.parseCarState(response.payload);
            }
        } else if (message.what == 3) {
            Toast.makeText(this.owner.getActivity(), R.string.bluetooth_receive_data_fail, android.widget.Toast.LENGTH_SHORT).show();
        } else if (message.what == 4) {
            Toast.makeText(this.owner.getActivity(), R.string.bluetooth_connect_fail, android.widget.Toast.LENGTH_SHORT).show();
        } else if (message.what == 6) {
            this.owner.queryCarState();
        }
    }
}

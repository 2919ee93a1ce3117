/*
 * Sends a head lamp write packet over Bluetooth whenever the switch in LightSettingAdapter
 * changes. Both branches build the same packet: type 8, the same command id, mode 0x05 and first
 * header byte 0xB2. They differ only in header[4], which is 0x0B when checked and 0x0C when
 * unchecked. The packet is written only while the manager reports a connection; otherwise a short
 * toast reports the broken link and nothing is sent.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.widget.CompoundButton;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.ble.R;

import android.widget.Toast;

/**
 * 头灯开关监听器
 */
final class HeadLampCheckListener implements CompoundButton.OnCheckedChangeListener {
    private LightSettingAdapter adapter;

    HeadLampCheckListener(LightSettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            BlePacket packet = new BlePacket();
            packet.type = 8;
            packet.command = 257229078;
            packet.mode = 0x05;
            packet.header[0] = (byte) 0xB2;
            packet.header[1] = (byte) 0x00;
            packet.header[2] = (byte) 0x00;
            packet.header[3] = (byte) 0x00;
            packet.header[4] = (byte) 0x0B;
            packet.header[5] = (byte) 0x00;
            packet.header[6] = (byte) 0x00;
            packet.header[7] = (byte) 0x00;
            packet.state = AppConstants.CommandType.WRITE;

            // The switch's check state is not rolled back when the link is down; only the toast is
            // shown.
            if (adapter.bluetoothManager.isConnected()) {
                adapter.bluetoothManager.writeMessage(packet);
            } else {
                Toast.makeText(adapter.context, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            }
        } else {
            BlePacket packet = new BlePacket();
            packet.type = 8;
            packet.command = 257229078;
            packet.mode = 0x05;
            packet.header[0] = (byte) 0xB2;
            packet.header[1] = (byte) 0x00;
            packet.header[2] = (byte) 0x00;
            packet.header[3] = (byte) 0x00;
            packet.header[4] = (byte) 0x0C;
            packet.header[5] = (byte) 0x00;
            packet.header[6] = (byte) 0x00;
            packet.header[7] = (byte) 0x00;
            packet.state = AppConstants.CommandType.WRITE;

            if (adapter.bluetoothManager.isConnected()) {
                adapter.bluetoothManager.writeMessage(packet);
            } else {
                Toast.makeText(adapter.context, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            }

        }
    }
}

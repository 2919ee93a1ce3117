/*
 * Handles a tap on one mode row of LightModeAdapter. It moves the selection, stores it in the
 * static ByteUtils.lightMode, writes the mode to the car when connected, and then opens
 * AdjustColorForL8Activity for that mode. The screen opens whether or not the packet was sent.
 */
package com.bralatix.MyCars.lightSettingForL8;

import com.bralatix.util.ByteUtils;

import android.content.Intent;
import android.view.View;


import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

import android.widget.Toast;

/**
 * 灯光模式项点击监听器
 */
final class ModeClickListener implements View.OnClickListener {
    private LightModeAdapter adapter;
    private int position;

    ModeClickListener(LightModeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        //保存当前选择的灯光模式
        ByteUtils.lightMode = adapter.selectedPosition;
        //发送蓝牙命令,切换灯光模式
        if (!adapter.bluetoothManager.isConnected()) {
            Toast.makeText(adapter.context, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        } else {
            BlePacket packet = new BlePacket();
            packet.type = 8;
            packet.command = AppConstants.lightModeCommandId;
            packet.mode = 0x05;
            // The row index itself is the mode value sent in header[0], the same index
            // LightModeAdapter's constructor takes from the reply header.
            packet.header[0] = (byte) adapter.selectedPosition;
            packet.header[1] = 0x00;
            packet.header[2] = 0x00;
            packet.header[3] = 0x00;
            packet.header[4] = 0x00;
            packet.header[5] = 0x00;
            packet.header[6] = 0x00;
            packet.header[7] = 0x00;
            packet.state = AppConstants.CommandType.WRITE;
            adapter.bluetoothManager.writeMessage(packet);
        }

        //跳转到调色界面
        Intent intent = new Intent(adapter.context, AdjustColorForL8Activity.class);
        // "modeID" carries the row index; TailLampModeClickListener uses the same key with 12.
        intent.putExtra("modeID", adapter.selectedPosition);
        adapter.context.startActivity(intent);
    }
}

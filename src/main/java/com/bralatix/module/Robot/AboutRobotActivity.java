/*
 * Shows the robot's firmware version, product name and storage sizes in a list. initData registers
 * this screen on the EventBus, attaches the adapter, shows a loading indicator and sends a status
 * packet over BLE. Replies arrive as CANMessageEvent on the main thread: command 0x880603 carries
 * version and product name, and 0x880607 carries total and available storage. A
 * CANMessageNullEvent with either id means that command timed out. The subscription is removed in
 * onDestroy.
 */
package com.bralatix.module.Robot;

import com.bralatix.util.AppConstants;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;


import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.eventbus.BluetoothEvent.CANMessageEvent;
import com.bralatix.eventbus.BluetoothEvent.CANMessageNullEvent;
import com.bralatix.module.base.BaseActivity;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutRobotActivity extends BaseActivity {
    private ListView listView;

    private RobotAboutAdapter adapter;

    private BleManager bleManager = BleManager.getInstance();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.robot_setting_about);

        setCustomView(R.layout.activity_scv_about);

        listView = (ListView) findViewById(R.id.listview_about_SCV);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration happens before the status packet is sent so the reply subscribers are
        // already in place when it arrives.
        EventBus.getDefault().register(this);
        adapter = new RobotAboutAdapter(this);

        listView.setAdapter(adapter);

        final FileTransferManager fileTransferManager = new FileTransferManager();

        showLoadingProgress();

        // The loading indicator stays up until a 0x880603 or 0x880607 reply, or its timeout event,
        // dismisses it.
        bleManager.sendMessage(fileTransferManager.createStatusPacket());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageEvent event) {
        BlePacket packet = event.getCanMessage();


        switch (packet.command) {
            case 0x880603:
                dismissLoadingProgress();
                // payload[0] is a status byte and 0 means success. Bytes 1-2 hold major, byte 3
                // minor, byte 4 build, and everything from byte 5 on is the product name.
                if (packet.payload != null && packet.payload.length > 0 && packet.payload[0] == 0) {
                    short major = AppConstants.readShort(1, packet.payload);
                    byte minor = packet.payload[3];
                    byte build = packet.payload[4];
                    // The text is ordered build.minor.major, so major 2, minor 1 and build 3 give
                    // "3.1.2".
                    String version = build + "." + minor + "." + major;
                    byte[] temp = new byte[packet.payload.length - 5];
                    for (int i = 0; i < packet.payload.length - 5; i++) {
                        temp[i] = packet.payload[i + 5];
                    }
                    String productName = AppConstants.bytesToString(temp);

                    adapter.setDeviceInfo(version, productName);
                } else {
                    Toast.makeText(this, R.string.robot_setting_about_version_get_fail, Toast.LENGTH_SHORT).show();
                }

                break;
            case 0x880607:
                // A resume packet goes out on every storage reply, before the payload is checked.
                this.bleManager.sendMessage(FileTransferManager.createResumePacket());
                dismissLoadingProgress();

                if (packet.payload != null && packet.payload.length > 0) {
                    if (packet.payload[0] == 0) {

                        // Total size is read from offset 1 and available size from offset 9.
                        long totalSize = AppConstants.bytesToLong(1, packet.payload);
                        long availableSize = AppConstants.bytesToLong(9, packet.payload);

                        // Bytes are divided by 1024³ and rounded half-up to two decimals, so
                        // 2147483648 bytes becomes 2.00.
                        BigDecimal bdTotalSize = new BigDecimal(totalSize / 1024.0 / 1024.0 / 1024.0);
                        BigDecimal bdAvailableSize = new BigDecimal(availableSize / 1024.0 / 1024.0 / 1024.0);

                        float totalSizeTemp = bdTotalSize.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        float availableSizeTemp = bdAvailableSize.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

                        adapter.setStorageInfo(availableSizeTemp, totalSizeTemp);
                    } else if (packet.payload[0] == 6) {
                        Toast.makeText(this, R.string.robot_setting_about_sd_get_error, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, R.string.robot_setting_about_sd_get_fail, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.robot_setting_about_sd_get_fail, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageNullEvent event) {
        // The id is the command that got no reply; only the two commands this screen sends are
        // handled.
        int id = event.getId();
        switch (id) {
            case 0x880603:
            case 0x880607:
                dismissLoadingProgress();
                Toast.makeText(this, R.string.robot_instruction_timeout, Toast.LENGTH_LONG).show();
                break;
        }
    }
}

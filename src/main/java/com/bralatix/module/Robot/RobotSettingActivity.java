/*
 * Robot settings screen: the llayout_about and llayout_firmware_upgrade rows open
 * AboutRobotActivity and RobotFirmwareUpgradeActivity, and volume packets are exchanged through
 * BleManager. On start it registers with EventBus, shows a loading spinner and sends
 * createPausePacket. Replies arrive as CANMessageEvent on the main thread and are matched by
 * command code. A CANMessageNullEvent carrying one of the same three codes ends the wait with a
 * timeout toast. Seek-bar changes are handed to VolumeSeekBarListener.
 */
package com.bralatix.module.Robot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.bluetooth.FileTransferManager;
import com.bralatix.eventbus.BluetoothEvent.CANMessageEvent;
import com.bralatix.eventbus.BluetoothEvent.CANMessageNullEvent;
import com.bralatix.module.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机器人设置
 */

public class RobotSettingActivity extends BaseActivity {
    @BindView(R.id.seekbar_volume)
    SeekBar seekbarVolume;
    @BindView(R.id.textview_volume)
    TextView textviewVolume;

    /**
     * A single BleManager instance, taken when the activity object is created and used for both
     * packet sends in this class.
     */
    BleManager bleManager = BleManager.getInstance();

    @OnClick({R.id.llayout_about, R.id.llayout_firmware_upgrade})
    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the click before this class switches on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llayout_about:
                startActivity(new Intent(this, AboutRobotActivity.class));
                break;
            case R.id.llayout_firmware_upgrade:
                startActivity(new Intent(this, RobotFirmwareUpgradeActivity.class));
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(final CANMessageEvent event) {
        BlePacket packet = event.getCanMessage();
        switch (packet.command) {
            // Status byte payload[0] must be 0 and payload[1] carries the value; payload {0, 7}
            // sets the bar and the text to 7, and any other shape shows
            // robot_setting_volume_get_fail.
            case 8914434:
                dismissLoadingProgress();
                if (packet.payload != null && packet.payload.length > 1 && packet.payload[0] == 0) {
                    byte volume = packet.payload[1];
                    seekbarVolume.setProgress(volume);
                    textviewVolume.setText(String.valueOf(volume));
                } else {
                    Toast.makeText(this, R.string.robot_setting_volume_get_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            // Status 0 needs no action; any other or missing payload shows robot_setting_set_fail.
            case 8913930:
                if (packet.payload != null && packet.payload.length > 0 && packet.payload[0] == 0) {

                } else {
                    Toast.makeText(this, R.string.robot_setting_set_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            // On status 0 a query packet follows up; otherwise robot_setting_volume_set_fail is
            // shown.
            case 8913925:
                if (packet.payload != null && packet.payload.length > 0 && packet.payload[0] == 0) {
                    bleManager.sendMessage(FileTransferManager.createQueryPacket());
                } else {
                    Toast.makeText(this, R.string.robot_setting_volume_set_fail, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRobotCANMessageEvent(CANMessageNullEvent event) {
        // Any of the same three command codes means no reply came; other ids are ignored.
        switch (event.getId()) {
            case 8914434:
            case 8913930:
            case 8913925:
                dismissLoadingProgress();
                Toast.makeText(this, R.string.robot_instruction_timeout, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.robot_setting);
        setCustomView(R.layout.activity_robot_setting);
        // initData uses seekbarVolume, so the ButterKnife binding must already be done.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the first packet goes out; unregistered again in onDestroy.
        EventBus.getDefault().register(this);
        new FileTransferManager();
        // In this class the spinner is closed only by a reply with code 8914434 or by a null event
        // for one of the three codes.
        showLoadingProgress();
        bleManager.sendMessage(FileTransferManager.createPausePacket());
        seekbarVolume.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Keeps the volume label in step with the seek bar on every progress change, including changes not
 * made by the user, and sends the index packet through bleManager only when a drag ends.
 */
package com.bralatix.module.Robot;

import android.widget.SeekBar;

import com.bralatix.bluetooth.FileTransferManager;

final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private RobotSettingActivity settingActivity;

    VolumeSeekBarListener(RobotSettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        settingActivity.textviewVolume.setText(String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Sending only on release means a whole drag produces a single packet, carrying the final
        // progress.
        settingActivity.bleManager.sendMessage(FileTransferManager.createIndexPacket(seekBar.getProgress()));
    }
}

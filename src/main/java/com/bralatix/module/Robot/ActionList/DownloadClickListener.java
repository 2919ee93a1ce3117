/*
 * Handles a tap on an official action row. With no BLE connection it shows a toast. Otherwise it
 * shows the adapter's shared yes/no dialog at full screen width and natural height. The dialog is
 * titled download-again when the action is already downloaded or download-start when not, and gets
 * the matching confirm listener as its callback.
 */
package com.bralatix.module.Robot.ActionList;

import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bralatix.JavaBean.Robot.ActionOfficial;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

final class DownloadClickListener implements View.OnClickListener{
    final ActionOfficial action;
    final DownloadActionAdapter adapter;

    DownloadClickListener(DownloadActionAdapter adapter, ActionOfficial action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        if (!BleManager.getInstance().isConnected()) {
            Toast.makeText(this.adapter.context, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
        } else if (this.action.isDownLoad()) {
            // The callback is replaced on every tap, so a later confirm always acts on the last
            // tapped action.
            this.adapter.dialog.show();
            this.adapter.dialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            this.adapter.dialog.setTitle(R.string.robot_download_again);
            this.adapter.dialog.callback = new DownloadAgainConfirmListener(this);
        } else {
            this.adapter.dialog.show();
            this.adapter.dialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            this.adapter.dialog.setTitle(R.string.robot_download_start);
            this.adapter.dialog.callback = new DownloadStartConfirmListener(this);
        }
    }
}

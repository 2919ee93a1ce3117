/*
 * Handles a tap on an action-file row: when the shared BleManager reports no connection it shows a
 * not-connected toast, otherwise it hands the file's full name to the adapter's listener as a play
 * request.
 */
package com.bralatix.module.Robot.ActionList;

import android.view.View;
import android.widget.Toast;

import com.bralatix.JavaBean.Robot.ActionFile;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.ble.R;

final class ActionFileClickListener implements View.OnClickListener{
    private ActionFileAdapter adapter;
    private ActionFile file;

    ActionFileClickListener(ActionFileAdapter adapter, ActionFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        BleManager bleManager = BleManager.getInstance();
        if (!bleManager.isConnected()) {
            Toast.makeText(this.adapter.context, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
        } else if (this.adapter.listener != null) {
            this.adapter.listener.onPlay(this.file.getName());
        }
    }
}

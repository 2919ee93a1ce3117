/*
 * Stops a device search from a click. It closes the password dialog, turns scanning off in the
 * Bluetooth manager, and sends message 7 to the fragment's handler.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class StopSearchClickListener implements View.OnClickListener {
    private CarFragment fragment;

    StopSearchClickListener(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.passwordDialog.dismiss();
        this.fragment.bluetoothManager.setScanning(false);
        this.fragment.handler.sendEmptyMessage(7);
    }
}

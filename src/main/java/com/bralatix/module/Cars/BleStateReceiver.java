package com.bralatix.module.Cars;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bluetooth adapter state for the old car tab: off disconnects the car and refreshes the pages
 * (message 14); on redoes the start-up connect.
 */
final class BleStateReceiver extends BroadcastReceiver {
    private CarFragmentOld fragment;

    BleStateReceiver(CarFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
            switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
                case BluetoothAdapter.STATE_OFF:
                    fragment.car.disconnect();
                    fragment.handler.sendEmptyMessage(14);
                    return;
                case BluetoothAdapter.STATE_ON:
                    fragment.onStart();
                    return;
                default:
                    return;
            }
        }
    }
}

/*
 * Reacts to Bluetooth adapter state broadcasts for a CarFragment. When the adapter turns off, it
 * disconnects the car data, sends handler messages 14 and 5, and switches the search views to
 * their failure images and a Bluetooth-closed text. When the adapter turns on, it restarts the
 * search and calls the fragment's onStart. Turning-on, turning-off, unknown states and other
 * actions do nothing.
 */
package com.bralatix.module.Cars;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.ble.R;

final class BluetoothStateReceiver extends BroadcastReceiver {
    private CarFragment fragment;

    BluetoothStateReceiver(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The literal is the value of BluetoothAdapter.ACTION_STATE_CHANGED, so only adapter state
        // changes get past this check.
        if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            // A broadcast without the state extra yields Integer.MIN_VALUE, which matches no case
            // and falls to default.
            switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE)) {
                case BluetoothAdapter.STATE_OFF:
                    String offTag = CarFragment.TAG;
                    this.fragment.carData.disconnect();
                    this.fragment.handler.sendEmptyMessage(14);
                    this.fragment.handler.sendEmptyMessage(5);
                    this.fragment.mIvSearchCircle.setBackgroundResource(R.drawable.blutooth_new_search_fail);
                    this.fragment.mIvCarBlutoothNewSearch.setBackgroundResource(R.drawable.ble_search_fail);
                    this.fragment.mTvSearchState.setText(R.string.bluetooth_close);
                    return;
                case BluetoothAdapter.STATE_TURNING_ON:
                    String turningOnTag = CarFragment.TAG;
                    return;
                case BluetoothAdapter.STATE_ON:
                    String onTag = CarFragment.TAG;
                    // The search is restarted before onStart is invoked directly on the fragment.
                    this.fragment.startSearch();
                    this.fragment.onStart();
                    return;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    String turningOffTag = CarFragment.TAG;
                    return;
                default:
                    return;
            }
        }
    }
}

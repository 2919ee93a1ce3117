/*
 * Receives each BLE scan result and posts it to the UI thread as an AddDeviceTask; the scan record
 * bytes are not used.
 */
package com.bralatix.MyCars;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** 指定BLE设备扫描监听 */
final class LeScanListener implements BluetoothAdapter.LeScanCallback {
    final SearchDevicesActivity activity;

    LeScanListener(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        activity.runOnUiThread(new AddDeviceTask(this, device, rssi));
    }
}

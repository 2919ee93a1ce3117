/*
 * Takes each BLE scan result from the scanning thread and hands the device and its signal strength
 * to the UI thread, where AddScannedDeviceRunnable updates the list.
 */
package com.bralatix.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class BleScanCallback implements BluetoothAdapter.LeScanCallback {
    final MainActivity activity;

    BleScanCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        //将被扫描到的设备信息添加设备列表中

        activity.runOnUiThread(new AddScannedDeviceRunnable(this, bluetoothDevice, rssi));
    }
}

/*
 * Adds one device found by a BLE scan to the activity's shared scanned-device list; the scan
 * callback posts it to the UI thread. Devices without a name are ignored, and a name already in
 * the list is not added again. The first new device makes the car fragment build the list adapter,
 * and each addition refreshes that adapter.
 */
package com.bralatix.fragment;

import android.bluetooth.BluetoothDevice;

import com.bralatix.JavaBean.ble.DeviceData;

final class AddScannedDeviceRunnable implements Runnable {
    private BleScanCallback bleScanCallback;
    private BluetoothDevice device;
    private int rssi;

    AddScannedDeviceRunnable(BleScanCallback bleScanCallback, BluetoothDevice device, int rssi) {
        this.bleScanCallback = bleScanCallback;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public final void run() {
        new StringBuilder().append(device.getName());
        if (device.getName() != null) {
            boolean isNew = true;
            // Duplicates are matched by name alone, so two devices with the same name count as
            // one, and the first one seen keeps its RSSI.
            for (DeviceData deviceData : bleScanCallback.activity.scannedDevices)
                if (deviceData.device.getName().equals(device.getName())) {
                    // 已经有同名设备了，则不再理会
                    isNew = false;
                    break;
                }

            if (isNew) {
                DeviceData deviceData = new DeviceData();
                deviceData.device = device;
                deviceData.rssi = rssi;
                new StringBuilder().append(device.getName());
                // The adapter is built lazily from the list before the first add, then pointed at
                // the list again and told to redraw.
                if (bleScanCallback.activity.carSearchAdapter == null)
                    bleScanCallback.activity.carSearchAdapter =
                            bleScanCallback.activity.carFragment.showDeviceList(bleScanCallback.activity.scannedDevices);
                bleScanCallback.activity.scannedDevices.add(deviceData);
                bleScanCallback.activity.carSearchAdapter.devices = bleScanCallback.activity.scannedDevices;
                bleScanCallback.activity.carSearchAdapter.notifyDataSetChanged();
            }
        }
    }
}

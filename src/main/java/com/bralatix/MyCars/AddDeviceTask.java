/*
 * Adds a device found by a BLE scan to the search screen's list; it runs on the UI thread, so the
 * list and its adapter change only there.
 */
package com.bralatix.MyCars;

import android.bluetooth.BluetoothDevice;

final class AddDeviceTask implements Runnable {
    private LeScanListener listener;
    private BluetoothDevice device;
    private int rssi;

    AddDeviceTask(LeScanListener listener, BluetoothDevice device, int rssi) {
        this.listener = listener;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public final void run() {
        // Devices without a name are dropped, and duplicates are judged by name alone, so two
        // devices sharing a name show once, with the first one's signal strength.
        if (device.getName() != null) {
            boolean isNew = true;
            for (SearchDevicesActivity.DeviceItem item : listener.activity.deviceList) {
                if (item.device.getName().equals(this.device.getName())) {
                    isNew = false;
                    break;
                }
            }

            if (isNew) {
                SearchDevicesActivity.DeviceItem item = new SearchDevicesActivity.DeviceItem();
                item.device = device;
                item.rssi = rssi;
                listener.activity.deviceList.add(item);
                listener.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * LE scan callback that accepts only a device whose advertised name equals the selected car's
 * serial number. On a match it clears scanStarted, so StopScanTask will not report "no car found",
 * stops the scan, stores the device and posts message 10, which ServiceMessageHandler turns into
 * connectPendingDevice.
 */
package com.bralatix.ble.Notification;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class CarScanCallback implements BluetoothAdapter.LeScanCallback {
    private NotificationService service;

    CarScanCallback(NotificationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (service.car != null && device != null &&
                device.getName() != null && device.getName().equals(service.car.getSerialNumber())) {
            service.scanStarted = false;
            NotificationService.stopScan(service);
            service.pendingDevice = device;
            service.uiHandler.sendEmptyMessage(10);
        }
    }
}

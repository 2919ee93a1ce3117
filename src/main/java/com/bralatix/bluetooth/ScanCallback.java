/*
 * Handles LE scan results for the BleManager passed at construction, which creates this callback
 * and passes it to startLeScan and stopLeScan in setScanning.
 */
package com.bralatix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class ScanCallback implements BluetoothAdapter.LeScanCallback {

	private BleManager service;

	ScanCallback(BleManager service) {
		this.service = service;
	}

	@Override
	public final void onLeScan(BluetoothDevice device, int rssi,
			byte[] scanRecord) {
		if (device.getName() != null) {
			device.getName();
		}
		if (service.connectionListener != null) {
			service.connectionListener.get();
		}
	}
}

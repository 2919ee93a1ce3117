/*
 * Runnable that, when run, looks up the bluetooth_no_open string resource through the owning
 * service.
 */
package com.bralatix.ble.Notification;

import com.bralatix.ble.R;

final class BluetoothOffTask implements Runnable {
    private NotificationService service;

    BluetoothOffTask(NotificationService service) {
        super();
        this.service = service;
    }

	@Override
	public final void run() {
		service.getString(R.string.bluetooth_no_open);
	}
}

/*
 * Scan timeout task: it always stops the LE scan, and if scanStarted is still true because
 * CarScanCallback found no matching car, it clears scanning and posts message 9, which resets the
 * connect label.
 */
package com.bralatix.ble.Notification;

final class StopScanTask implements Runnable {
    private NotificationService service;

    StopScanTask(NotificationService service) {
        super();
        this.service = service;
    }

	@Override
	public final void run() {
		service.bluetoothAdapter.stopLeScan(service.scanCallback);
		
		if (service.scanStarted) {
	        service.scanning = false;
	        
	        service.uiHandler.sendEmptyMessage(9);
		}
	}
}

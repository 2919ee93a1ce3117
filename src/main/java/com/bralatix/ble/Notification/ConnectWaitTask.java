/*
 * Background wait for a connection attempt, followed by a decision on what to do next. It polls
 * once a second, for at most 15 polls, while the link is connecting, not connected, not failed and
 * the adapter is on. It then clears the scanning flag and, based on the connection and the stored
 * firmware version and password for the car, posts a failure message, checks firmware, marks the
 * service connected, asks for a password, or starts pairing.
 */
package com.bralatix.ble.Notification;

import com.bralatix.util.AppConstants;

final class ConnectWaitTask implements Runnable {
    private NotificationService service;

    ConnectWaitTask(NotificationService service) {
        super();
        this.service = service;
    }

	@Override
	public final void run() {
        // wait up to 15 seconds for the connection to settle
        for (int i = 0; !service.bleConnection.isConnected() && !service.bleConnection.isConnectFailed() && service.bleConnection.isAdapterEnabled()
                && service.bleConnection.isConnecting() && i < 15; i++) {
            try {
                // An interrupt is only printed, so the loop keeps polling until one of its
                // conditions ends it.
                Thread.sleep(1000L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        service.scanning = false;

        if (!service.bleConnection.isConnected()) {
            service.uiHandler.sendEmptyMessage(7);
        } else {
            String version = service.versionTracker.getVersion(service.car.getCarName());
            // An empty stored version means none is known yet, so the firmware is queried first.
            if ("".equals(version.trim())) {
                NotificationService.checkFirmwareVersion(service);
            } else if (AppConstants.compareVersion(version, AppConstants.MIN_FIRMWARE_VERSION) <= 0 &&
                    !AppConstants.isModel(service.carModel, "0")) {
                // Versions at or below MIN_FIRMWARE_VERSION skip pairing unless the model is "0".
                NotificationService.connected = true;
            } else if (service.versionTracker.getPassword(service.car.getCarName()) == -1) {
                service.uiHandler.sendEmptyMessage(8);
            } else if (service.versionTracker.getPassword(service.car.getCarName()) == -2) {
                service.uiHandler.sendEmptyMessage(8);
            } else {
                service.pairCar();
            }
        }
	}
}

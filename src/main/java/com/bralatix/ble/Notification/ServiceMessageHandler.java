/*
 * Runs on the Looper of the thread that creates it (the no-argument Handler constructor) and
 * dispatches the numeric messages posted by the service's scan, connect and status tasks. Codes 3,
 * 4 and 6 set the notification's connect label to disconnected, connecting or connected and repost
 * it. Code 10 comes from CarScanCallback and starts connecting to the found device. Code 9 comes
 * from StopScanTask when a scan ends without a match. Codes 7 and 8 come from ConnectWaitTask.
 * Codes 8, 9, 11, 12 and 14 end with the scanning flag cleared or the label reset so a new attempt
 * can start.
 */
package com.bralatix.ble.Notification;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class ServiceMessageHandler extends Handler {
    private NotificationService service;

    ServiceMessageHandler(NotificationService service) {
        super();
        this.service = service;
    }

	@Override
	public final void handleMessage(Message msg) {
        if (msg.what == 3) {
            service.notificationHelper.setConnectState(0);
            service.notificationHelper.refreshNotification();
        } else if (msg.what == 4) {
            service.notificationHelper.setConnectState(1);
            service.notificationHelper.refreshNotification();
        } else if (msg.what == 6) {
            service.notificationHelper.setConnectState(2);
            service.notificationHelper.refreshNotification();
            // Battery limits are requested only for model "6" and only until data has been
            // received once.
            if (!service.dataReceived && AppConstants.isModel(service.carModel, "6"))
                NotificationService.requestBatteryLimits(service);
            if (AppConstants.isModel(service.carModel, "5") || AppConstants.isModel(service.carModel, "1") || AppConstants.isModel(service.carModel, "14") ||
                    AppConstants.isModel(service.car.getModelName(), "8") || service.carModel.equals("30"));
        } else if (msg.what == 7) {
			// Runs the service's failure check before resetting the connect label and reposting.
			NotificationService.checkConnectionFailure(service);
            service.notificationHelper.setConnectState(0);
            service.notificationHelper.refreshNotification();
        } else if (msg.what == 8) {
            // Drops the link entirely before clearing scanning, so the next scan starts from a
            // closed connection.
            service.bleConnection.disconnect();
            service.bleConnection.close();
            service.scanning = false;
            service.getString(R.string.please_open_app_and_enter_password);
		} else if (msg.what == 9) {
            service.notificationHelper.setConnectState(0);
            service.notificationHelper.refreshNotification();
            service.getString(R.string.mycar_main_search_no_car);
        } else if (msg.what == 10) {
            NotificationService.connectPendingDevice(service);
        } else if (msg.what == 11) {
            service.bleConnection.disconnect();
            service.bleConnection.close();
            service.scanning = false;
            service.getString(R.string.bluetooth_receive_data_fail);
        } else if (msg.what == 12) {
            service.scanning = false;
            service.getString(R.string.bluetooth_password_error);
        } else if (msg.what == 14) {
            service.scanning = false;
        } else if (msg.what == 0) {
            service.getString(R.string.please_add_car);
        }
    }
}

/*
 * Queries the car once for six limit values over the BLE link. It sets limitsRequested for the
 * duration of the run, registers a response slot, and sends the query up to four times with a 2000
 * ms wait each, stopping at the first reply that has a payload. On success the six values go into
 * the service's limit fields and the service is marked as having received data; otherwise the
 * fields keep their previous values. The slot is then removed and the flag cleared.
 */
package com.bralatix.ble.Notification;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class ReadStatusTask implements Runnable {
    private NotificationService service;

    ReadStatusTask(NotificationService service) {
        super();
        this.service = service;
    }

	@Override
	public final void run() {
        BlePacket rollingAngleLimitPacket;
        // Set for the whole run and cleared at the end, so the service can see that a query is in
        // flight.
        service.limitsRequested = true;

        rollingAngleLimitPacket = new BlePacket();
        rollingAngleLimitPacket.type = 8;
        rollingAngleLimitPacket.command = 257229076;
        rollingAngleLimitPacket.mode = 5;
        rollingAngleLimitPacket.state = AppConstants.CommandType.QUERY;
        rollingAngleLimitPacket.header[0] = 0;
        rollingAngleLimitPacket.header[1] = 0;
        rollingAngleLimitPacket.header[2] = 0;
        rollingAngleLimitPacket.header[3] = 15;
        rollingAngleLimitPacket.header[4] = 0;
        rollingAngleLimitPacket.header[5] = 0;
        rollingAngleLimitPacket.header[6] = 0;
        rollingAngleLimitPacket.header[7] = 0;

        // The slot id returned here must be passed to every awaitReply and released with
        // removeResponseSlot.
        int session = service.bleConnection.addResponseSlot();

        // up to four attempts to get a response with payload
        for (int i = 0; i < 4; i++) {
            BlePacket response = service.bleConnection.awaitReply(session, rollingAngleLimitPacket, 2000);
            if (response != null) {
                if (response.payload != null) {
                    byte[] data = response.payload;
                    // The six values are read from payload offsets 108 to 118, two bytes apart.
                    service.limit1 = AppConstants.bytesToInt(108, data);
                    service.limit2 = AppConstants.bytesToInt(110, data);
                    service.limit3 = AppConstants.bytesToInt(112, data);
                    service.limit4 = AppConstants.bytesToInt(114, data);
                    service.limit5 = AppConstants.bytesToInt(116, data);
                    service.limit6 = AppConstants.bytesToInt(118, data);
                    new StringBuilder(String.valueOf(service.limit1)).append(" ").append(service.limit2).append(" ").append(service.limit3).append(" ")
                            .append(service.limit4).append(" ").append(service.limit5).append(" ").append(service.limit6).append(" ");
                    // Reached only when a reply with payload arrives; after four replies that are
                    // null or have no payload, nothing is marked.
                    NotificationService.markDataReceived(service);
                    AppConstants.bytesToHex(data);
                    break;
                }
            }
        }

        // Errors while releasing the slot are swallowed so that limitsRequested is still reset
        // below.
        try {
            service.bleConnection.removeResponseSlot(session);
        } catch (Exception ex) {
        }

        service.limitsRequested = false;
    }
}

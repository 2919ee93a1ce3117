/*
 * Broadcast receiver feeding car data into the service. For fast-info broadcasts it parses the
 * packet, refreshes the service's car and model from the application's car data, and forwards the
 * payload only when the live connection's device name equals the car's serial number. For command
 * broadcasts it forwards the payload with no connection check. Packets without a payload are
 * dropped in both cases.
 */
package com.bralatix.ble.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

final class CarInfoReceiver extends BroadcastReceiver {
    private NotificationService service;

    CarInfoReceiver(NotificationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConstants.FAST_INFO_ACTION)) {
            if (intent.hasExtra("FastInformation")) {
                byte[] infoData = intent.getByteArrayExtra("FastInformation");
                BlePacket infoPacket = new BlePacket(infoData);
                if (infoPacket.payload != null) {
                    byte[] fastInfoData = infoPacket.payload;
                    // Reloaded on every fast-info broadcast so carModel tracks the currently
                    // selected car before the connection check uses it.
                    service.car = MyApplicationLike.getInstance().getCarData();
                    service.carModel = service.car.getModelName();

                    if (service.bleConnection.isConnected() && service.bleConnection.getDeviceName().equals(service.car.getSerialNumber()))
                        NotificationService.handleCarInfo(service, fastInfoData);
                }
            }
        } else if (intent.getAction().equals(AppConstants.COMMAND_ACTION)) {
            BlePacket actionDataPacket = new BlePacket(intent.getByteArrayExtra("Action"));
            if (actionDataPacket.payload != null) {
                byte[] actionData = actionDataPacket.payload;
                NotificationService.handleCarInfo(service, actionData);
            }
        }
    }
}

/*
 * Writes the same packet over the activity's connection every 500 ms for as long as the activity
 * is running and Bluetooth is connected.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;

final class FastInfoPollRunnable implements Runnable {

    private MyCarControlActivity activity;
    private BlePacket info;

    FastInfoPollRunnable(MyCarControlActivity activity, BlePacket info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void run() {
        // Both conditions are checked again on each pass, so clearing running or losing the
        // connection ends the loop after the current sleep.
        while (this.activity.running && BleManager.getInstance().isConnected()) {
            this.activity.connection.writeMessage(this.info);
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

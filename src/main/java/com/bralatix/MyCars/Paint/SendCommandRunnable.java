/*
 * Periodic task that writes one fixed packet through the view's Bluetooth client, skipping the
 * write whenever the shared manager reports no connection.
 */
package com.bralatix.MyCars.Paint;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;

final class SendCommandRunnable implements Runnable{
    private PaintPlayView view;
    private BlePacket command;

    SendCommandRunnable(PaintPlayView view, BlePacket command) {
        this.view = view;
        this.command = command;
    }
    @Override
    public final void run() {
        if (BleManager.getInstance().isConnected()) {
            this.view.bleClient.writeMessage(
                    this.command);
        }
    }
}

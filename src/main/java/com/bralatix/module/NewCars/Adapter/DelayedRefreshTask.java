/*
 * Restarts the Bluetooth link after a one-second pause by disconnecting the BleManager and then
 * calling connectSelectedDevice on it.
 */
package com.bralatix.module.NewCars.Adapter;

import com.bralatix.bluetooth.BleManager;

final class DelayedRefreshTask implements Runnable {
    private BleManager owner;

    DelayedRefreshTask(BleManager bleManager) {
        this.owner = bleManager;
    }

    @Override
    public final void run() {
        try {
            // Blocks whichever thread runs this task; if interrupted, the trace is printed and the
            // disconnect and reconnect still happen.
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        owner.disconnect();
        owner.connectSelectedDevice();
    }
}

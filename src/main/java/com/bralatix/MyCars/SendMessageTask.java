/*
 * Writes a text message to the car as raw bytes once the pending BLE connection is up.
 */
package com.bralatix.MyCars;

final class SendMessageTask implements Runnable {
    private SearchDevicesActivity activity;
    private String message;

    SendMessageTask(SearchDevicesActivity owner, String message) {
        this.activity = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        // The same wait as in the other send tasks; clearing requestSent ends it early.
        while ((!this.activity.bleManager.isConnected())
                && (!this.activity.bleManager.isConnectFailed())
                && (this.activity.requestSent)
                && (this.activity.bleManager
                .isAdapterEnabled())
                && (this.activity.bleManager
                .isConnecting())) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // If the wait ended without a connection, the message is dropped without any report;
        // getBytes uses the platform default charset, UTF-8 on Android.
        if (this.activity.bleManager.isConnected()) {
            this.activity.bleManager.writeRaw(this.message.getBytes());
        }
    }
}

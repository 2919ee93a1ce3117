/*
 * Waits for a pending BLE connection to settle, then either asks for the access code, queries the
 * device, or reports failure to the screen's handler.
 */
package com.bralatix.MyCars;

import com.bralatix.util.AppConstants;

final class AutoConnectTask implements Runnable {
    final SearchDevicesActivity activity;

    AutoConnectTask(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void run() {
        // Polls once a second, blocking this thread, until any one condition turns false, for
        // example when connectPending is cleared.
        while ((!this.activity.bleManager.isConnected())
                && (!this.activity.bleManager.isConnectFailed())
                && (this.activity.connectPending)
                && (this.activity.bleManager.isAdapterEnabled())
                && (this.activity.bleManager.isConnecting())) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        if (this.activity.bleManager.isConnected()) {
            if (AppConstants.accessCodeRequired) {
                // The password dialog must be shown on the UI thread, hence the hop.
                this.activity.runOnUiThread(new AutoConnectUiTask(this));
            } else {
                SearchDevicesActivity.sendInfoQuery(this.activity);
            }
        } else {
            this.activity.handler.sendEmptyMessage(5);
        }
    }
}

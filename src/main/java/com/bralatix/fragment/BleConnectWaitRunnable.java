/*
 * Blocks the thread it runs on while a BLE connection attempt is under way, then acts on the
 * outcome. On success it waits briefly for car info before it starts polling and sends the car
 * requests. Otherwise it posts message 5 to the activity's BLE handler.
 */
package com.bralatix.fragment;

import com.bralatix.util.AppConstants;

final class BleConnectWaitRunnable implements Runnable {
    private MainActivity activity;

    BleConnectWaitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Checks once a second and stops when the link is up, the attempt has failed, the adapter
        // is off, the manager is no longer connecting, or the activity clears connectPending.
        while (!activity.bleManager.isConnected() && !activity.bleManager.isConnectFailed()
                && activity.connectPending
                && activity.bleManager.isAdapterEnabled()
                && activity.bleManager.isConnecting())
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        if (activity.bleManager.isConnected()) {
            // Wait up to about one second for the car info to become ready
            int count = 0;
            while (!AppConstants.carInfoReceived) {
                try {
                    Thread.sleep(10);
                    // Checks every 10 ms and stops after 100 checks, whether or not the info has
                    // arrived.
                    if (++count == 100)
                        break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // If the info never arrived, only the car fragment's data is refreshed, and polling
            // and the car requests are skipped.
            if (AppConstants.carInfoReceived) {
                activity.bleManager.startPolling();
                MainActivity.requestCarInfo(activity);
                MainActivity.checkCarActivation(activity);
            } else
                activity.carFragment.refreshCarData();
        } else {
            activity.bleHandler.sendEmptyMessage(5);
        }
    }
}

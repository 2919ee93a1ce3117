/*
 * Clears requestSent, which ends the connection wait loop of any send task at its next check.
 */
package com.bralatix.MyCars;

final class StopDiscoveryTask implements Runnable {
    private SearchDevicesActivity activity;

    StopDiscoveryTask(SearchDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.requestSent = false;
    }
}

/*
 * Clears requestSent, so send tasks stop waiting for a BLE connection at their next poll.
 */
package com.bralatix.MyCars;

final class StopSearchTask implements Runnable {
    private SearchDevicesActivity activity;

    StopSearchTask(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void run() {
        activity.requestSent = false;
    }
}

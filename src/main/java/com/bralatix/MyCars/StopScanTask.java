/*
 * Clears requestSent; a send task waiting for the connection then stops waiting within a second.
 */
package com.bralatix.MyCars;

/** 停止(断开)BLE设备搜索 */
final class StopScanTask implements Runnable {
    private SearchDevicesActivity activity;

    StopScanTask(SearchDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.requestSent = false;
    }
}

/*
 * Reads mActivity from the given AboutSCV_D1ClockRunnable when it runs, not when it is built, and
 * calls refreshBatteryInfo on that activity.
 */
package com.bralatix.module.Cars;

final class SearchRunnable implements Runnable {
    private AboutSCV_D1ClockRunnable searchController;

    SearchRunnable(AboutSCV_D1ClockRunnable aboutSCVD1ClockRunnable) {
        this.searchController = aboutSCVD1ClockRunnable;
    }

    @Override
    public final void run() {
        this.searchController.mActivity.refreshBatteryInfo();
    }
}

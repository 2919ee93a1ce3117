/*
 * Wraps a call to the given activity's refreshBatteryInfo so anything that runs Runnables can
 * trigger it.
 */
package com.bralatix.module.Cars;

// 内部Runnable 设置数据
final class AboutUpdateRunnable implements Runnable {

    private AboutSCV_D1_Activity activity;

    AboutUpdateRunnable(AboutSCV_D1_Activity aboutSCV_D1_Activity) {
        this.activity = aboutSCV_D1_Activity;
    }

    @Override
    public final void run() {
        this.activity.refreshBatteryInfo();
    }
}

/*
 * Wraps one call to AboutSCV_D1_Activity.pollBatteryInfo with a stored activity, so it can be
 * posted or scheduled as a Runnable.
 */
package com.bralatix.module.Cars;

final class BatteryFirmwareTask implements Runnable {
	
	private AboutSCV_D1_Activity	activity;
	
	BatteryFirmwareTask(AboutSCV_D1_Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		AboutSCV_D1_Activity.pollBatteryInfo(activity);
	}
}

package com.bralatix.MyCars;

/**
 * Background reads of the car status screen: the settings the car holds (volume, language, pedal,
 * quick function, then the settings block, retried until answered), then the live values every 500 ms
 * while the screen is alive.
 */
final class PollingTask implements Runnable {

	private MyCarStatusActivity activity;

	PollingTask(MyCarStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.bluetoothLink.isConnected()) {
			MyCarStatusActivity.requestSoundVolume(activity);
			MyCarStatusActivity.requestLanguage(activity);
			MyCarStatusActivity.requestPedalSensitivity(activity);
			MyCarStatusActivity.requestFastFunctionState(activity);
		}
		while (activity.alive && !activity.requestPending && activity.bluetoothLink.isConnected()) {
			MyCarStatusActivity.requestCarInfo(activity);
		}
		while (activity.alive) {
			activity.handler.sendEmptyMessage(1);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}

package com.bralatix.MyCars;

/**
 * Background reads of the L6 status screen: the sliding boot state and the status block (retried until
 * answered), then the ride values every 500 ms while the screen runs.
 */
final class StatusPollRunnable implements Runnable {

	private MyCarStatusActivityWithL6 activity;

	StatusPollRunnable(MyCarStatusActivityWithL6 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.bluetoothService.isConnected()) {
			MyCarStatusActivityWithL6.readSlidingBootStatus(activity);
		}
		while (activity.running && !activity.responseReceived && activity.bluetoothService.isConnected()) {
			MyCarStatusActivityWithL6.requestStatus(activity);
		}
		while (activity.running) {
			activity.handler.sendEmptyMessage(1);
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}

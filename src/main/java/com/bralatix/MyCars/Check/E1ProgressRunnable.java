/*
 * Background loop that runs while checking is true. Every 100 ms it posts the next progress value,
 * starting at 0, to the handler and sets the bar. At 100 it clears checking and sends message 2,
 * so a full run takes about ten seconds.
 */
package com.bralatix.MyCars.Check;

import android.os.Message;

final class E1ProgressRunnable implements Runnable {
	private CheckForE1Activity activity;

	E1ProgressRunnable(final CheckForE1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int progress = 0;
		while (activity.checking) {
			final Message toMyCarsActivityMsg = new Message();
			toMyCarsActivityMsg.what = 1;
			toMyCarsActivityMsg.arg1 = progress;
			activity.handler.sendMessage(toMyCarsActivityMsg);

			activity.progressBar.setProgress(progress);

			// Only this path sends the end message; when checking is cleared elsewhere, the loop
			// just exits.
			if (progress == 100) {
				activity.checking = false;
				activity.handler.sendEmptyMessage(2);
			}
			progress++;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}

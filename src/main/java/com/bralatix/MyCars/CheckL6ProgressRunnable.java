package com.bralatix.MyCars;

import android.os.Message;

/**
 * Drives the fake progress from 0 upward every 100 ms on a worker thread until checking turns
 * false.
 */
final class CheckL6ProgressRunnable implements Runnable{
	
	private CheckL6Activity activity;
	
	CheckL6ProgressRunnable(CheckL6Activity activity){
		this.activity = activity;
	}

	public final void run() {
		int n = 0;
		while (activity.checking) {
			Message message = new Message();
			message.what = 1;
			message.arg1 = n;
			activity.handler.sendMessage(message);

			activity.progressBar.setProgress(n);

			// At 100 the check is stopped and message 2 posts the results; the loop still ends
			// only when checking goes false.
			if (n == 100) {

				activity.checking = false;
				activity.handler.sendEmptyMessage(2);
			}

			n++;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	
	}

}

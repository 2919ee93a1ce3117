package com.bralatix.MyCars;

import android.os.Message;

/**
 * Ticks progress every 100 ms until checking is cleared; at 100 it stops and posts results with
 * message 2.
 */
final class CheckR0ProgressRunnable implements Runnable{
	
	private CheckR0Activity activity;
	
	CheckR0ProgressRunnable(CheckR0Activity activity){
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

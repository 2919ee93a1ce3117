/*
 * Background loop that posts progress values 0, 1, 2 and so on as message 1 every 100 ms while
 * activity.checking stays true. At 100, about 10 seconds in, it stops the check and posts message
 * 2 so the handler shows the result.
 */
package com.bralatix.MyCars;

import android.os.Message;

final class CheckProgressRunnable implements Runnable {

	private CheckActivity activity;
	
	CheckProgressRunnable(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int progress = 0;
		while (activity.checking) {
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = progress;
			activity.handler.sendMessage(msg);
			
			activity.progressBar.setProgress((float)progress);
			
			if (progress == 100) {
				CheckActivity.stopChecking(activity);
				activity.handler.sendEmptyMessage(2);
			}
			
			++progress;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}

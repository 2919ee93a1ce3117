package com.bralatix.MyCars;

import android.os.Message;

/**
 * Ticks every 100 ms while isSending; at 100 it stops and posts message 2, but the loop still runs
 * until isSending is cleared.
 */
final class CheckVProgressRunnable implements Runnable{
	
	private CheckVActivity activity;
	
	CheckVProgressRunnable(CheckVActivity activity){
		this.activity = activity;
	}

	public final void run() {
		int clearPercent = 0;
		while (activity.isSending) {
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = clearPercent;
			activity.handler.sendMessage(msg);

			activity.roundProgressBar.setProgress(clearPercent);

			if (clearPercent == 100) {
				activity.isSending = false;
				activity.handler.sendEmptyMessage(2);

			}
			clearPercent++;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	
	}

}

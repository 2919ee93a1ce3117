/*
 * Background ticker that posts 61 updates, from 60 down to 0, one second apart, through the
 * activity's handler. It stops early once the activity is flagged destroyed, and sends message 3
 * to reset the button in both cases.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Message;

/** 倒计时运行 */
final class CountdownRunnable implements Runnable {
	private CountdownHandler handler;

	CountdownRunnable(CountdownHandler countdown_handler) {
		handler = countdown_handler;
	}

	@Override
	public final void run() {
		for (int i = 60; i >= 0; i--) {
			if (handler.activity.destroyed){
				break;
			}
			Message message = new Message();
			message.what = 2;
			message.arg1 = i;
			handler.activity.handler.sendMessage(message);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException interruptedException) {
				interruptedException.printStackTrace();
			}
		}
		handler.activity.handler.sendEmptyMessage(3);
	}
}

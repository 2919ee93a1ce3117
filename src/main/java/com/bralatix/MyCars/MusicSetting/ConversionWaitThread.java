/*
 * Polls the activity for transfer progress after a 3-second delay and reports the result through
 * its uiHandler. queryTransferOffset is repeated every 500 ms until transferReady is 1; after ten
 * queries without that, message 886 is sent. Nothing is posted once destroyed is set. Otherwise
 * the last offset divided by musicData.length decides the next step: a ratio of at least 1 leads
 * to checkTransferComplete, and a lower ratio sends progress as message 6 and the offset as
 * message 3.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Message;

final class ConversionWaitThread extends Thread {
	private MusicAlbumActivity activity;

	ConversionWaitThread(MusicAlbumActivity a) {
		super();
		activity = a;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		int requestResult = activity.queryTransferOffset(activity.checksum);
		int times = 0;
		while (activity.transferReady != 1 && !activity.destroyed) {
			if (++times < 10) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				requestResult = activity
						.queryTransferOffset(activity.checksum);
			} else {
				activity.uiHandler.sendEmptyMessage(886);
				return;
			}
		}
		if (!activity.destroyed) {
			float readyRate = (float) requestResult
					/ activity.musicData.length;
			if (readyRate >= 1) {
				if (1 == activity.checkTransferComplete()) {
					activity.uiHandler.sendEmptyMessage(1);
					// Message 1 is sent a second time here when the completion check
					// succeeded.
					activity.uiHandler.sendEmptyMessage(1);
				} else
					activity.uiHandler.sendEmptyMessage(886);
			} else {
				Message progressMsg = new Message();
				// Progress is in thousandths: an offset of 2500 out of 10000 bytes gives 0.25, so
				// arg1 is 250.
				progressMsg.arg1 = (int) (readyRate * 1000);
				progressMsg.what = 6;
				activity.uiHandler.sendMessage(progressMsg);
				Message resultMsg = new Message();
				resultMsg.arg1 = requestResult;
				resultMsg.what = 3;
				activity.uiHandler.sendMessage(resultMsg);
			}
		}
	}

}

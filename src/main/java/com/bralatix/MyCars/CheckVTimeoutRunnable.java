package com.bralatix.MyCars;

import android.widget.Toast;

/**
 * Waits 60 s, then reports success if the progress dialog is still open; an interrupt ends the
 * wait early.
 */
final class CheckVTimeoutRunnable implements Runnable{

	private CheckVActivity activity;

	CheckVTimeoutRunnable(CheckVActivity activity){
		this.activity = activity;
	}

	public final void run() {

		try {
			Thread.sleep(60000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (activity.progress != null
				&& activity.progress.isShowing()) {
			activity.progress.dismiss();
			Toast.makeText(activity, "擦除成功！", Toast.LENGTH_SHORT)
					.show();
		}

	
	}

}

/*
 * Handles leaving the check screen: while a log is being read it asks via showQuitReadDialog(1),
 * otherwise it returns errorNum as the result code with errorCode under mErrorId and finishes.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	/** 检测界面 */
	private CheckVActivity activity;

	FinishClickListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.isReading) {
			activity.showQuitReadDialog(1);
		} else {
			Intent intent = new Intent();
			intent.putExtra("mErrorId", activity.errorCode);
			activity.setResult(activity.errorNum, intent);
			activity.finish();
		}
	}
}

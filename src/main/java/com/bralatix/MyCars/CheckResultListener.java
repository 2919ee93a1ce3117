/*
 * Closes the check screen and returns resultCode as the activity result code, with errorCode in
 * the "mErrorId" extra, to the screen that started it.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

final class CheckResultListener implements View.OnClickListener {

	private CheckActivity activity;
	
	CheckResultListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("mErrorId", activity.errorCode);
        activity.setResult(activity.resultCode, intent);
        activity.finish();
	}
}

/*
 * Click handler that posts empty message 886 to the activity's handler, then dismisses
 * readingDialog.
 */
package com.bralatix.MyCars;

import android.view.View;

final class SendMessageClickListener implements View.OnClickListener {
	
	/** 检测界面 */
	private CheckVActivity activity;
	
	SendMessageClickListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.handler.sendEmptyMessage(886);
		activity.readingDialog.dismiss();
	}
}

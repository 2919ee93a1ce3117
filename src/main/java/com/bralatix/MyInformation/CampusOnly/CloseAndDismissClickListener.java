/*
 * Finishes the payment page and then dismisses its quit dialog in a single tap. quitDialog must
 * already exist when this runs, or the dismiss call throws.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

/**
 * 关闭界面并关闭退出对话框
 */
final class CloseAndDismissClickListener implements View.OnClickListener {
	private PayPageActivity activity;
	CloseAndDismissClickListener(PayPageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.quitDialog.dismiss();
	}
}

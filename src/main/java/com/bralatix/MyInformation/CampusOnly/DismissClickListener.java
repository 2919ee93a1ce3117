/*
 * Dismisses the payment page's result dialog on tap. The page itself stays open, and resultDialog
 * must already exist.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

/**
 * 关闭结果对话框
 */
final class DismissClickListener implements View.OnClickListener {
	private PayPageActivity activity;
	DismissClickListener(PayPageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.resultDialog.dismiss();
	}
}

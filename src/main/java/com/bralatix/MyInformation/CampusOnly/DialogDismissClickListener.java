/*
 * Dismisses the payment page's quit dialog but leaves the page open, unlike
 * CloseAndDismissClickListener, which also finishes it.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

/**
 * 关闭退出对话框
 */
final class DialogDismissClickListener implements View.OnClickListener{
	private PayPageActivity activity;
	DialogDismissClickListener(PayPageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.quitDialog.dismiss();
	}
}

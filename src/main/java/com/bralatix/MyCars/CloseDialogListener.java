/*
 * Click handler that dismisses the activity's readingDialog and does nothing else.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 对话框关闭按钮的点击事件 */
final class CloseDialogListener implements View.OnClickListener {

	/** 检测界面 */
	private CheckVActivity activity;

	CloseDialogListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.readingDialog.dismiss();
	}
}

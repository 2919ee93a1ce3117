/*
 * Dialog button handler that sends the wipe command through the activity, then dismisses the
 * dialog that was clicked.
 */
package com.bralatix.MyCars;

import android.content.DialogInterface;

final class ConfirmDialogListener implements
		DialogInterface.OnClickListener {

	/** 检测界面 */
	private CheckVActivity activity;

	ConfirmDialogListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.sendWipeCommand();
		dialog.dismiss();
	}
}

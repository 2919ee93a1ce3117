/*
 * Dialog button handler that starts the activity's data wipe through startWipeData, then dismisses
 * the dialog.
 */
package com.bralatix.MyCars;

import android.content.DialogInterface;

final class ResetDialogListener implements DialogInterface.OnClickListener {

	/** 检测界面 */
	private CheckVActivity activity;

	ResetDialogListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startWipeData();
		dialog.dismiss();
	}
}

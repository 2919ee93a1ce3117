/*
 * View click handler that dismisses the activity's readLogFailDialog, reaching it through the
 * activity directly rather than through a handler.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	/** 检测界面 */
	private CheckVActivity activity;

	DialogDismissListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.readLogFailDialog.dismiss();
	}
}

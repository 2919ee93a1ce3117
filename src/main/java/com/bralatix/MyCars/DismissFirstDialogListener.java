/*
 * Cancel button of the action dialog after a failed check; it only closes the dialog and keeps the
 * check screen open.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissFirstDialogListener implements View.OnClickListener {

	private CheckProgressHandler handler;
	
	DismissFirstDialogListener(CheckProgressHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View view) {
		handler.activity.actionDialog.dismiss();
	}
}

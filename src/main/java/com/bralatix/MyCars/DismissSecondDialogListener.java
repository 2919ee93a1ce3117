/*
 * Confirm button of confirmDialog when resultCode is 1 to 10 with serviceFlag set; it only closes
 * that dialog.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissSecondDialogListener implements View.OnClickListener {

	private CheckProgressHandler handler;
	
	DismissSecondDialogListener(CheckProgressHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View view) {
		handler.activity.confirmDialog.dismiss();
	}
}

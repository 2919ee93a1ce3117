/*
 * Confirm button of confirmDialog when resultCode is 11; like DismissSecondDialogListener, it only
 * closes that dialog.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissThirdDialogListener implements View.OnClickListener {

	private CheckProgressHandler handler;
	
	DismissThirdDialogListener(CheckProgressHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(View view) {
		handler.activity.confirmDialog.dismiss();
	}
}

package com.bralatix.MyCars;

import android.view.View;

/**
 * Closes the confirm dialog shown when serviceFlag is set.
 */
final class CheckR0CloseClickListener implements View.OnClickListener {

	private CheckR0Handler owner;

	CheckR0CloseClickListener(CheckR0Handler handler) {
		owner = handler;
	}

	public final void onClick(View v) {
		owner.activity.confirmDialog.dismiss();
	}

}

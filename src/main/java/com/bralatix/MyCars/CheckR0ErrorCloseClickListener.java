package com.bralatix.MyCars;

import android.view.View;

/**
 * Closes the confirm dialog for errorNum 8 without serviceFlag.
 */
final class CheckR0ErrorCloseClickListener implements View.OnClickListener {

	private CheckR0Handler owner;

	CheckR0ErrorCloseClickListener(CheckR0Handler handler) {
		owner = handler;
	}

	public final void onClick(View v) {
		owner.activity.confirmDialog.dismiss();
	}

}

package com.bralatix.MyCars;

import android.view.View;

/**
 * Closes the confirm dialog shown for errorNum 6.
 */
final class CheckL6ErrorCloseClickListener implements View.OnClickListener {

	private CheckL6Handler owner;

	CheckL6ErrorCloseClickListener(CheckL6Handler handler) {
		owner = handler;
	}

	public final void onClick(View v) {
		owner.activity.confirmDialog.dismiss();
	}

}

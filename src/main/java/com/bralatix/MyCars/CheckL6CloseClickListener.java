package com.bralatix.MyCars;

import android.view.View;

/**
 * Closes the confirm dialog shown when serviceFlag is set.
 */
final class CheckL6CloseClickListener implements View.OnClickListener {

	private CheckL6Handler owner;

	CheckL6CloseClickListener(CheckL6Handler handler) {
		owner = handler;
	}

	public final void onClick(View v) {
		owner.activity.confirmDialog.dismiss();
	}

}

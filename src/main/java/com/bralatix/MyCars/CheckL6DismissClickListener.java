package com.bralatix.MyCars;

import android.view.View;

/**
 * Closes the error dialog and leaves the check screen open.
 */
final class CheckL6DismissClickListener implements View.OnClickListener {

	private CheckL6Handler owner;

	CheckL6DismissClickListener(CheckL6Handler homel6Handler) {
		owner = homel6Handler;
	}

	public final void onClick(View v) {
		owner.activity.errorDialog.dismiss();

	}

}

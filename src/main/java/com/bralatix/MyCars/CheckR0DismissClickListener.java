package com.bralatix.MyCars;

import android.view.View;

/**
 * Closes the error dialog and stays on the screen.
 */
final class CheckR0DismissClickListener implements View.OnClickListener {

	private CheckR0Handler owner;

	CheckR0DismissClickListener(CheckR0Handler handler) {
		owner = handler;
	}

	public final void onClick(View v) {
		owner.activity.errorDialog.dismiss();

	}

}

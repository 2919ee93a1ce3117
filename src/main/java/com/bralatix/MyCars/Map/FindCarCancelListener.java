/*
 * Cancel handler for FindCarActivity's lock dialog. It only closes the dialog and sends no
 * request.
 */
package com.bralatix.MyCars.Map;

import android.view.View;

final class FindCarCancelListener implements View.OnClickListener {
	private FindCarActivity activity;

	FindCarCancelListener (FindCarActivity findCarActivity) {
		this.activity = findCarActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.lockDialog.dismiss();
	}
}

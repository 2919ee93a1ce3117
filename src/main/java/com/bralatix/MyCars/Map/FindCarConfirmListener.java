/*
 * Confirm handler for the lock dialog. It closes the dialog first and then starts the lock request
 * through FindCarActivity.lockCar.
 */
package com.bralatix.MyCars.Map;

import android.view.View;

final class FindCarConfirmListener implements View.OnClickListener {
	private FindCarActivity activity;

	FindCarConfirmListener(FindCarActivity findCarActivity) {
		this.activity = findCarActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.lockDialog.dismiss();
		FindCarActivity.lockCar(this.activity);
	}
}

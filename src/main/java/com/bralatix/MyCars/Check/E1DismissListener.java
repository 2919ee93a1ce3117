/*
 * Closes the E1 error dialog when its confirm text is tapped, reaching the dialog through the
 * handler's activity.
 */
package com.bralatix.MyCars.Check;

import android.view.View;

final class E1DismissListener implements View.OnClickListener {

	private E1Handler owner;

	E1DismissListener(E1Handler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.errorDialog.dismiss();
	}
	
}

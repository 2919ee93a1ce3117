/*
 * Click handler that dismisses the owning ActivateActivity's dialog and then finishes that
 * activity, closing the screen.
 */
package com.bralatix.MyCars;

import android.view.View;

final class ActivateDismissListener implements View.OnClickListener {
	private ActivateActivity activity;

	ActivateDismissListener(ActivateActivity aty) {
		activity = aty;
	}

	public final void onClick(View v) {
		activity.dialog.dismiss();
		activity.finish();
	}
}

/*
 * Click handler that dismisses SearchDevicesActivity's password dialog without submitting the
 * entered password or code.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissClickListener3 implements View.OnClickListener {
	private SearchDevicesActivity activity;

	DismissClickListener3(SearchDevicesActivity aty) {
		activity = aty;
	}

	public final void onClick(View v) {
		activity.passwordDialog.dismiss();
	}
}

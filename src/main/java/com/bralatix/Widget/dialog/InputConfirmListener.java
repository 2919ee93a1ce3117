/*
 * Confirm button handler for InputDialog. It calls the listener's onConfirm if one is set and
 * leaves the dialog open.
 */
package com.bralatix.Widget.dialog;

import android.view.View;

final class InputConfirmListener implements View.OnClickListener {

	private InputDialog dialog;

	InputConfirmListener(InputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onConfirm();
		}
	}
}

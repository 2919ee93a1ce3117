/*
 * Confirm button handler for CommonDialog. It calls the dialog's listener onConfirm if one is set
 * and does not dismiss the dialog.
 */
package com.bralatix.Widget.dialog;

import android.view.View;

final class CommonConfirmListener implements View.OnClickListener {

	private CommonDialog dialog;

	CommonConfirmListener(CommonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onConfirm();
		}
	}
}

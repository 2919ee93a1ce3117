/*
 * Cancel button handler for CommonDialog. It calls the dialog's listener onCancel if one is set
 * and does not dismiss the dialog.
 */
package com.bralatix.Widget.dialog;

import android.view.View;

final class CommonCancelListener implements View.OnClickListener {

	private CommonDialog dialog;

	CommonCancelListener(CommonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onCancel();
		}
	}
}

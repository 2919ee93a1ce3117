/*
 * A click calls show on the held WheelPickerPopup; nothing is dismissed here, and no other state
 * is kept.
 */
package com.bralatix.module.Activity;

import android.view.View;

import com.bralatix.Widget.WheelPickerPopup;

final class DialogDismissClickListener implements View.OnClickListener {
	private WheelPickerPopup dialogHelper;

	DialogDismissClickListener(WheelPickerPopup dialogHelper) {
		this.dialogHelper = dialogHelper;
	}

	@Override public final void onClick(final View view) {
		dialogHelper.show();
	}
}

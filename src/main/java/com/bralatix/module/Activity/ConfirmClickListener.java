/*
 * On click, shows the held CityPickerPopup through showAtBottom. The class keeps no other state
 * and makes no checks.
 */
package com.bralatix.module.Activity;

import android.view.View;

import com.bralatix.login.CityPickerPopup;

final class ConfirmClickListener implements View.OnClickListener {
	private CityPickerPopup confirmHelper;

	ConfirmClickListener(CityPickerPopup confirmHelper) {
		this.confirmHelper = confirmHelper;
	}

	@Override public final void onClick(final View view) {
		confirmHelper.showAtBottom();
	}
}

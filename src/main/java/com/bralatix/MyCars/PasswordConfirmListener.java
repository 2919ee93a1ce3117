/*
 * Confirms the password dialog on the search screen. Blank input shows a toast; otherwise the
 * global passwordResetMode flag decides whether the text is submitted as a reset code or as the
 * device password.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class PasswordConfirmListener implements View.OnClickListener {
	private SearchDevicesActivity activity;

	PasswordConfirmListener(SearchDevicesActivity aty) {
		activity = aty;
	}

	public final void onClick(View v) {
		if ("".equals(activity.passwordDialog.nameEditText.getText()
				.toString().trim())) {
			Toast.makeText(activity, R.string.bluetooth_password_null,
					Toast.LENGTH_SHORT).show();
		} else {
			if (AppConstants.passwordResetMode) {
				SearchDevicesActivity.submitCode(activity);
			} else {
				SearchDevicesActivity.submitPassword(activity);
			}
		}
	}
}

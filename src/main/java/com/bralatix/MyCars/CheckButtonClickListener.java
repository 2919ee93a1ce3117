/*
 * Handles the check button of CheckVActivity as a three-way switch on the activity's step field,
 * and shows a toast instead when Bluetooth is not supported.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class CheckButtonClickListener implements View.OnClickListener {

	/** 检测界面 */
	private CheckVActivity activity;

	CheckButtonClickListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (AppConstants.bluetoothSupported) {
			// Step 0 hides all six result icons before reading error codes, so icons from a
			// previous diagnosis are not left on screen.
			if (activity.step == 0) {
				activity.checkIcon1.setVisibility(View.INVISIBLE);
				activity.checkIcon2.setVisibility(View.INVISIBLE);
				activity.checkIcon3.setVisibility(View.INVISIBLE);
				activity.checkIcon4.setVisibility(View.INVISIBLE);
				activity.checkIcon5.setVisibility(View.INVISIBLE);
				activity.checkIcon6.setVisibility(View.INVISIBLE);
				activity.readErrorCode();
			} else if (activity.step == 1) {
				activity.step = 2;
				activity.isSending = false;
			} else if (activity.step == 2) {
				// Step 2 posts message 3, which CheckVHandler answers by setting step back to 0
				// and resetting the circle display.
				activity.handler
						.sendEmptyMessage(3);
			}
		} else {
			Toast.makeText(activity, R.string.bluetooth_no_support,
					Toast.LENGTH_SHORT).show();
		}
	}
}

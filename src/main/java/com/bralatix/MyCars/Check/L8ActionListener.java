/*
 * Handles taps on the L8 progress bar. State 0 hides the three icons and calls startCheck, state 1
 * stops the running check without a result, and state 2 asks the handler to reset the screen.
 * Without Bluetooth support it only shows a toast.
 */
package com.bralatix.MyCars.Check;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class L8ActionListener implements View.OnClickListener {
	private CheckForL8Activity activity;

	L8ActionListener(final CheckForL8Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppConstants.bluetoothSupported) {
			if (activity.state == 0) { // 开始检车
				activity.checkIcon1.setVisibility(View.INVISIBLE);
				activity.checkIcon2.setVisibility(View.INVISIBLE);
				activity.checkIcon3.setVisibility(View.INVISIBLE);
				activity.startCheck();
			} else if (activity.state == 1) {
				activity.state = 2;
				activity.checking = false;
			} else if (activity.state == 2) {
				activity.handler.sendEmptyMessage(3);
			}
		} else {
			Toast.makeText(activity, R.string.bluetooth_no_support,
					Toast.LENGTH_SHORT).show();
		}
	}
}

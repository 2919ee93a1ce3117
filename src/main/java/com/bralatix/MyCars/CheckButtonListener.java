/*
 * Drives the single check button through the three values of activity.checkState. At 0 it hides
 * the ten result marks and starts a check; at 1 it moves to 2 and stops the running check; at 2 it
 * sends message 3 so the handler resets to 0. Without Bluetooth support it only shows a toast.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class CheckButtonListener implements View.OnClickListener {

	private CheckActivity activity;
	
	CheckButtonListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (AppConstants.bluetoothSupported) {
			if (activity.checkState == 0) {
				activity.checkImage1.setVisibility(View.INVISIBLE);
				activity.checkImage2.setVisibility(View.INVISIBLE);
				activity.checkImage3.setVisibility(View.INVISIBLE);
				activity.checkImage4.setVisibility(View.INVISIBLE);
				activity.checkImage5.setVisibility(View.INVISIBLE);
				activity.checkImage6.setVisibility(View.INVISIBLE);
				activity.checkImage7.setVisibility(View.INVISIBLE);
				activity.checkImage8.setVisibility(View.INVISIBLE);
				activity.checkImage9.setVisibility(View.INVISIBLE);
				activity.checkImage10.setVisibility(View.INVISIBLE);
				activity.startCheck();
			}
			else if (activity.checkState == 1) {
				activity.checkState = 2;
				CheckActivity.stopChecking(activity);
			}
			else if (activity.checkState == 2) {
				// The reset itself happens in CheckProgressHandler, which sets checkState back to
				// 0 and clears the progress display.
				activity.handler.sendEmptyMessage(3);
			}
		}
		else {
			Toast.makeText(activity, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
		}
	}

}

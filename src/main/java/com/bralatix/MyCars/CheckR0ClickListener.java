package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

/**
 * Start button for the R0 check, with eight result icons; checkState 0 starts, 1 stops, 2 resets.
 */
final class CheckR0ClickListener implements View.OnClickListener{
	
	private CheckR0Activity activity;

	CheckR0ClickListener(CheckR0Activity activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (AppConstants.bluetoothSupported) {

			if (activity.checkState == 0) {

				// Hide all eight icons so the previous results are not shown during the new run.
				activity.checkIv1.setVisibility(View.INVISIBLE);
				activity.checkIv2.setVisibility(View.INVISIBLE);
				activity.checkIv3.setVisibility(View.INVISIBLE);
				activity.checkIv4.setVisibility(View.INVISIBLE);
				activity.checkIv5.setVisibility(View.INVISIBLE);
				activity.checkIv6.setVisibility(View.INVISIBLE);
				activity.checkIv7.setVisibility(View.INVISIBLE);
				activity.checkIv8.setVisibility(View.INVISIBLE);
				activity.runCheck();

			} else if (activity.checkState == 1) {
				// Set state 2 before stopCheck so a second tap resets the screen.
				activity.checkState = 2;
				activity.checking = false;
				

			} else if (activity.checkState == 2) {
				activity.handler.sendEmptyMessage(3);
			}

		} else {

			Toast.makeText(activity, R.string.bluetooth_no_support,
					Toast.LENGTH_SHORT).show();
		}

	
		
	}

}

package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

/**
 * Start button for the L6 check; its action depends on checkState: 0 starts a run, 1 stops it, 2
 * resets the screen.
 */
final class CheckL6ClickListener implements View.OnClickListener{

	private CheckL6Activity activity;
	
	CheckL6ClickListener(CheckL6Activity activity){
		this.activity = activity;
	}

	public final void onClick(View v) {

		if (AppConstants.bluetoothSupported) {

			if (activity.checkState == 0) {

				// Hide the six result icons so the previous run's results are not shown during the
				// new run.
				activity.checkIv1.setVisibility(View.INVISIBLE);
				activity.checkIv2.setVisibility(View.INVISIBLE);
				activity.checkIv3.setVisibility(View.INVISIBLE);
				activity.checkIv4.setVisibility(View.INVISIBLE);
				activity.checkIv5.setVisibility(View.INVISIBLE);
				activity.checkIv6.setVisibility(View.INVISIBLE);

				activity.runCheck();

			} else if (activity.checkState == 1) {
				// Set state 2 before stopCheck so a second tap during the stop resets the screen
				// rather than stopping again.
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

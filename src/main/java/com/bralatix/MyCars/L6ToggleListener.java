package com.bralatix.MyCars;

import android.widget.CompoundButton;

import com.bralatix.util.AppConstants;

/**
 * Switches of the L6 status screen (light, lock, sliding boot); nothing is sent before the car's values
 * have been shown.
 */
final class L6ToggleListener implements CompoundButton.OnCheckedChangeListener {

	private MyCarStatusActivityWithL6 activity;

	L6ToggleListener(MyCarStatusActivityWithL6 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!activity.dataLoaded) {
			return;
		}
		if (buttonView == activity.lightToggle) {
			MyCarStatusActivityWithL6.sendValue(activity, AppConstants.lightAddress, isChecked ? 1 : 0);
		} else if (buttonView == activity.lockToggle) {
			MyCarStatusActivityWithL6.sendControl(activity, (byte) (isChecked ? 3 : 4));
		} else if (buttonView == activity.slidingBootToggle) {
			activity.slidingBootStatus = isChecked ? 1 : 0;
			MyCarStatusActivityWithL6.sendValue(activity, AppConstants.slidingBootFrameId, activity.slidingBootStatus);
		}
	}
}

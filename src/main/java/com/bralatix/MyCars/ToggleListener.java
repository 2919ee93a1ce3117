package com.bralatix.MyCars;

import android.widget.CompoundButton;

import com.bralatix.util.AppConstants;

/**
 * The switches of the car status screen: GPS, light, lock, quick function and battery type. Changes made
 * while the screen fills in the car's values (before initialized) send nothing.
 */
final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

	private MyCarStatusActivity activity;

	ToggleListener(MyCarStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!activity.initialized) {
			return;
		}
		if (buttonView == activity.gpsToggle) {
			activity.sendValue(AppConstants.gpsAddress, isChecked ? 1 : 0);
		} else if (buttonView == activity.lightToggle) {
			activity.sendValue(AppConstants.lightAddress, isChecked ? 1 : 0);
		} else if (buttonView == activity.lockToggle) {
			MyCarStatusActivity.sendControlCommand(activity, (byte) (isChecked ? 3 : 4));
		} else if (buttonView == activity.fastFunctionToggle) {
			activity.sendValue(AppConstants.fastFunctionAddress, isChecked ? 1 : 0);
		} else if (buttonView == activity.batteryTypeToggle) {
			activity.carData.setBatteryType(isChecked ? "1" : "2");
			MyCarStatusActivity.uploadBatteryType(activity);
		}
	}
}

/*
 * Mute-toggle listener that sends the new disturb state through the detail activity only when its
 * join status is non-zero; at zero the change is not sent.
 */
package com.bralatix.club;

import android.widget.CompoundButton;

final class DisturbCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private ClubDetailActivity activity;
	
	DisturbCheckedListener(ClubDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(this.activity.joinStatus != 0) {
			ClubDetailActivity.setDisturbState(this.activity, isChecked);
		}
	}
	
}

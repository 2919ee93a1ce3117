/*
 * Finishes the service dialogue screen on click, replacing the default exit transition with the
 * slide_left_in and slide_right_out pair.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.ble.R;

final class ServiceDialogueCloseListener implements View.OnClickListener {

	private ServiceDialogueActivity activity;
	
	ServiceDialogueCloseListener(ServiceDialogueActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}

/*
 * Closes the service list screen; the transition is overridden after finish so the exit slides
 * left in and right out.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.ble.R;

final class ServiceCloseListener implements View.OnClickListener {
	private ServiceActivity activity;

	 ServiceCloseListener(ServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}

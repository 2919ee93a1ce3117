/*
 * Closes the car chooser without setting a result, using the same slide-out animation that
 * CarSelectListener uses after a selection.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.ble.R;

final class ServiceChooseCarCloseListener implements View.OnClickListener {

	private ServiceChooseCarActivity activity;
	
	ServiceChooseCarCloseListener(ServiceChooseCarActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}

/*
 * Returns the tapped car's list position to the caller of the car chooser and closes the chooser.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.ble.R;

final class CarSelectListener implements View.OnClickListener {

	private ServiceChooseCarActivity.CarListAdapter holder;
	private int position;

	CarSelectListener(ServiceChooseCarActivity.CarListAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("position", position);
		// Result code 1 carries the position extra; it is set before finish so the caller receives
		// it.
		holder.activity.setResult(1, intent);
		holder.activity.finish();
		holder.activity.overridePendingTransition(R.anim.slide_left_in,
				R.anim.slide_right_out);
	}
}

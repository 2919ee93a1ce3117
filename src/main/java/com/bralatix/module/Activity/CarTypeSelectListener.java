/*
 * Shows the car type picked in WheelPickerPopup in the row's car type label and switches its text
 * to the font_black colour. ApplyClickListener later sends that label's text as the car type.
 */
package com.bralatix.module.Activity;

import com.bralatix.Widget.WheelPickerPopup;
import com.bralatix.ble.R;

final class CarTypeSelectListener implements WheelPickerPopup.OnItemSelectedListener {
	private ActivityAdapter adapter;
	private ActivityAdapter.ViewHolder holder;

	CarTypeSelectListener(ActivityAdapter adapter, ActivityAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override public final void onItemSelected(final String data) {
		holder.tvCarType.setTextColor(adapter.context.getResources().getColor(R.color.font_black));
		holder.tvCarType.setText(data);
	}
}

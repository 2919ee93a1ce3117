/*
 * Receives the region chosen in CityPickerPopup for one activity row. It stores the province, city
 * and area values on the Activity and shows the display names in the row's area label.
 */
package com.bralatix.module.Activity;

import com.bralatix.JavaBean.Activity.Activity;
import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;

final class AreaSelectListener implements CityPickerPopup.OnAddressSelectedListener {
	private ActivityAdapter adapter;
	private Activity activity;
	private ActivityAdapter.ViewHolder holder;

	AreaSelectListener(ActivityAdapter adapter, Activity activity, ActivityAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.activity = activity;
		this.holder = holder;
	}

	@Override public final void onAddressSelected(final String provinceName,final String cityName,final String areaName, String province, String city, String area) {
		// The country is always set to "86", and the label starts with the localized China string.
		activity.setCountry("86");
		activity.setProvince(province);
		activity.setCity(city);
		activity.setArea(area);
		holder.tvArea.setTextColor(adapter.context.getResources().getColor(R.color.font_black));
		holder.tvArea.setText(adapter.context.getString(R.string.src_china) + " " + provinceName + " " + cityName + " " + areaName);
	}
}

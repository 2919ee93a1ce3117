/*
 * Applies a region chosen in the city picker. On message 333 it copies names and codes from the
 * message bundle into PlayActivity, updates the place label, saves the location and reloads the
 * all fragment's tasks for that region. Other message codes only reach the base handler.
 */
package com.bralatix.SCVFriends;

import android.os.Handler;
import android.os.Message;

import com.bralatix.ble.R;

final class RegionMessageHandler extends Handler {
	private PlayActivity activity;
	
	RegionMessageHandler(PlayActivity activity){
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 333:
			// A missing key gives the R.string.src_all text for names and "000000" for codes.
			activity.provinceName = msg
					.getData()
					.getString("province",
							activity.getString(R.string.src_all));
			activity.districtName = msg.getData().getString(
					"city",
					activity.getString(R.string.src_all));
			activity.townName = msg
					.getData()
					.getString("area",
							activity.getString(R.string.src_all));
			activity.cityCode = msg.getData().getString("cityCode",
					"000000");
			activity.districtCode = msg.getData().getString("areaCode",
					"000000");
			activity.regionCode = msg.getData().getString(
					"provinceCode", "000000");
			StringBuilder fullRegionBuilder = new StringBuilder();
			fullRegionBuilder.append(activity.regionCode).append(
					activity.cityCode).append(activity.districtCode);
			// A key that is present but holds an empty string skips the default above, so these
			// two names get the fixed label here.
			if (activity.townName.equals(""))
				activity.townName = "全部";
			if (activity.districtName.equals(""))
				activity.districtName = "全部";
			// countryCode and cityName are not changed here; they keep the values set before the
			// picker opened, for example "86" from RegionPickerListener option 1.
			activity.updatePlaceText(activity.countryCode,
					activity.regionCode, activity.cityCode,
					activity.districtCode, activity.cityName,
					activity.provinceName, activity.districtName,
					activity.townName);
			activity.saveLocation();
			activity.allFragment.loadTasksByRegion(activity.countryCode,
					activity.regionCode, activity.cityCode,
					activity.districtCode);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}

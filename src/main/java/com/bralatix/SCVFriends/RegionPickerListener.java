/*
 * Handles the three-option region dialog in PlayActivity. Option 0 resets to all regions and
 * reloads at once. Option 1 chooses China, dims the window and opens a city picker popup, which
 * sends its choice to the activity's handler. Option 2 opens country selection for a result with
 * request code 777. The activity field is package-visible so DimRestoreListener can reach its
 * window.
 */
package com.bralatix.SCVFriends;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;

import com.bralatix.ble.R;
import com.bralatix.login.CityPickerPopup;
import com.bralatix.login.selectCountry.SelectCountryActivity;

final class RegionPickerListener implements DialogInterface.OnClickListener {
	final PlayActivity activity;
	
	RegionPickerListener(PlayActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.cityName = activity.getString(R.string.src_all);
			activity.regionCode = activity.getString(R.string.src_all);
			activity.cityCode = activity.getString(R.string.src_all);
			activity.districtCode = activity.getString(R.string.src_all);
			// Every code ends as "000000", the same value RegionMessageHandler uses when a code is
			// missing.
			activity.countryCode = "000000";
			activity.regionCode = "000000";
			activity.cityCode = "000000";
			activity.districtCode = "000000";
			activity.saveLocation();
			activity.placeText.setText(activity
					.getString(R.string.src_all));
			activity.allFragment.loadTasksByRegion(activity.countryCode,
					activity.regionCode, activity.cityCode,
					activity.districtCode);
			break;
		case 1:
			activity.cityName = activity.getString(R.string.src_china);
			activity.countryCode = "86";
			activity.placeText.setText(activity
					.getString(R.string.src_china));
			WindowManager.LayoutParams params = activity.getWindow()
					.getAttributes();
			// Dims the window to half opacity while the popup is up; DimRestoreListener sets it
			// back to 1 on dismiss.
			params.alpha = 0.5f;
			activity.getWindow().setAttributes(params);
			CityPickerPopup popup = new CityPickerPopup(
					activity, activity.handler, 1);
			popup.showAtLocation(
					activity.getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);
			popup.setOnDismissListener(new DimRestoreListener(RegionPickerListener.this));
			break;
		case 2:
			// The country code is cleared before the country screen is launched.
			activity.countryCode = "";
			Intent pickCountry = new Intent(activity,
					SelectCountryActivity.class);
			activity.startActivityForResult(pickCountry, 777);
			break;
		default:
			break;
		}
	}
}

/*
 * Sets the PlayActivity window back to full opacity when the city picker popup closes, undoing the
 * 0.5 alpha that RegionPickerListener sets before showing it.
 */
package com.bralatix.SCVFriends;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class DimRestoreListener implements PopupWindow.OnDismissListener {
	private RegionPickerListener regionPicker;
	
	DimRestoreListener(RegionPickerListener regionPicker){
		this.regionPicker = regionPicker;
	}
	
	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams params = regionPicker.activity.getWindow().getAttributes();
		params.alpha = 1f;
		regionPicker.activity.getWindow().setAttributes(params);
	}
}

/*
 * Once MyrouteActivity's popup window is dismissed, this listener sets the scroll indicator back
 * to the scroll_down drawable.
 */
package com.bralatix.MyCars.Map;

import android.widget.PopupWindow;

import com.bralatix.ble.R;

final class RouteDismissListener implements PopupWindow.OnDismissListener {

	private MyrouteActivity activity;
	
	RouteDismissListener(MyrouteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss() {
		this.activity.scrollIcon
		.setImageResource(R.drawable.scroll_down);

	}

}

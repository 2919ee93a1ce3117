/*
 * Click handler that restarts device scanning by calling SearchDevicesActivity.restartScan on its
 * activity.
 */
package com.bralatix.MyCars;

import android.view.View;

final class ScanRetryListener implements View.OnClickListener {
	private SearchDevicesActivity activity;

	ScanRetryListener(SearchDevicesActivity aty) {
		activity = aty;
	}

	public final void onClick(View v) {
		SearchDevicesActivity.restartScan(activity);
	}
}

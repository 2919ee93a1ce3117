/*
 * Close handler that clears the Bluetooth service's response slots on V5TurnZeroCaliActivity, then
 * finishes the activity.
 */
package com.bralatix.MyCars;

import android.view.View;

final class ZeroCaliCloseListener implements View.OnClickListener {
	private V5TurnZeroCaliActivity activity;

	ZeroCaliCloseListener(V5TurnZeroCaliActivity aty) {
		activity = aty;
	}

	public final void onClick(View v) {
		activity.bluetoothService.clearResponseSlots();
		activity.finish();
	}
}

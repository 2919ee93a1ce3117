/*
 * Click listener that finishes the given PaintListviewActivity, closing that screen.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;

final class CloseListener implements View.OnClickListener {

	private PaintListviewActivity activity;

	CloseListener(final PaintListviewActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}

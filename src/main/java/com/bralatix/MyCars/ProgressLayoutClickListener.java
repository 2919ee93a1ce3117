package com.bralatix.MyCars;

import android.view.View;

/**
 * Takes the clicks on the progress overlay so the buttons under it stay untouched while it shows.
 */
final class ProgressLayoutClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
	}
}

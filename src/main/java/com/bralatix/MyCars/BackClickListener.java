package com.bralatix.MyCars;

import android.app.Activity;
import android.view.View;

/**
 * Back button of the old car status screens: closes the screen.
 */
final class BackClickListener implements View.OnClickListener {

	private Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}

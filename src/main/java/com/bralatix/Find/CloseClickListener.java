/*
 * Closes the activity's delete dialog on a tap, without deleting anything; the task stays as it
 * was.
 */
package com.bralatix.Find;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	private EventsDetailActivity activity;
	CloseClickListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.deleteDialog.dismiss();
	}

}

/*
 * Handles a tap on the delete dialog's confirm control by closing the dialog first, then asking
 * the activity to delete the task.
 */
package com.bralatix.Find;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private EventsDetailActivity activity;
	BackClickListener(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.deleteDialog.dismiss();
		activity.deleteTask();
	}
}

/*
 * Handles a failed task-detail load by hiding progress, ending the pull-to-refresh and showing a
 * network failure toast.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class TaskDetailErrorListener implements Response.ErrorListener {
	private EventsDetailActivity activity;
	TaskDetailErrorListener(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		// Without this the pull-to-refresh list would keep showing its refresh indicator after a
		// failed reload.
		activity.pullListView.onRefreshComplete();
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}

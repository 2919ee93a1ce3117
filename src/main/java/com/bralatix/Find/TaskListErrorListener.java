/*
 * Handles a failed task-list request by hiding the activity's progress view and showing a short
 * network-failure toast. The pull-to-refresh indicator is left as it is.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class TaskListErrorListener implements Response.ErrorListener{
	
	private EventsListGoogleFragmentActivity activity;
	
	TaskListErrorListener(EventsListGoogleFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Handles a failed join or finish request by hiding the progress view and showing a network
 * failure toast, leaving actionState as it was.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class EventsStatusErrorListener implements Response.ErrorListener {
	private EventsDetailActivity activity;
	EventsStatusErrorListener(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Handles a failed request by hiding the progress view and showing a network failure toast;
 * nothing else on the screen changes.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class EventsErrorListener2 implements Response.ErrorListener {
	private EventsDetailActivity activity;
	EventsErrorListener2(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Handles the server's reply to a task deletion by hiding progress and, on success, showing the
 * server's message and closing the activity.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.util.AppConstants;

final class EventsDeleteListener implements Response.Listener {
	private EventsDetailActivity activity;
	EventsDeleteListener(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onResponse(Object response) {
		ResponseBean applyResponse = (ResponseBean) response;
		activity.progressLayout.setVisibility(View.GONE);
		// Any other code leaves the screen open, with no message shown.
		if (applyResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
			Toast.makeText(activity, applyResponse.getMessage(), Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}

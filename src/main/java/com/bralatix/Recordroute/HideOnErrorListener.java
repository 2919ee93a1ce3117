/*
 * Volley error listener that only hides the progress layout of RecordResultGoogleMapActivity, so a
 * failed request shows no message.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class HideOnErrorListener implements Response.ErrorListener {
	
	private RecordResultGoogleMapActivity activity;
	
	HideOnErrorListener(RecordResultGoogleMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
	}
}

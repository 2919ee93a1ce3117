/*
 * Volley error listener for CalendarActivity requests that hides the activity's progress overlay
 * and shows the user nothing else.
 */
package com.bralatix.Recordroute.CalendarSelector;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProgressHideErrorListener implements Response.ErrorListener {
	private CalendarActivity activity;

	ProgressHideErrorListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
	}

}

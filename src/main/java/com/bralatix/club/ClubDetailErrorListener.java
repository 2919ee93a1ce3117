/*
 * Volley error callback for the club-detail request: unless the activity has been flagged as
 * destroyed, it shows a request-failed toast and hides the progress layout.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class ClubDetailErrorListener implements Response.ErrorListener {

	private ClubDetailActivity activity;
	
	ClubDetailErrorListener(ClubDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		if(!activity.isDestroyed) {
			Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
			activity.progressLayout.setVisibility(View.GONE);
		}
	}

}

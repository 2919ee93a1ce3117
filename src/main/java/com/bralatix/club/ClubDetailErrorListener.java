package com.bralatix.club;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ClubDetailErrorListener implements Response.ErrorListener {

	private ClubDetailActivity activity;
	
	ClubDetailErrorListener(ClubDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		if(!activity.isDestroyed) {
			activity.loadClubDetail();
		}
	}

}

/*
 * Volley error handler for the coach activity: it hides the progress layout so it does not stay on
 * screen, and shows a network failure toast.
 */
package com.bralatix.SCVFriends;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class NetworkErrorListener implements Response.ErrorListener {
	private CoachFragmentActivity activity;
	
	NetworkErrorListener(CoachFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}

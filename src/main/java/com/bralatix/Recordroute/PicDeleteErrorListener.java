/*
 * Volley error listener for picture deletion: it hides the progress layout and shows the
 * request-failure toast, and leaves the picture list unchanged.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class PicDeleteErrorListener implements Response.ErrorListener {
	
	private RouteFinishDetailActivity activity;
	
	PicDeleteErrorListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Volley error listener for saving a route: it hides the progress layout and shows the
 * save-failure toast, and leaves the local route record unchanged.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class RouteSaveErrorListener implements Response.ErrorListener {
	
	private RouteFinishDetailActivity activity;
	
	RouteSaveErrorListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.record_list_save_fail, Toast.LENGTH_SHORT).show();
	}
}

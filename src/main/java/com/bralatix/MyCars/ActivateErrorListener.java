/*
 * Volley error callback for ActivateActivity that hides the shared loading indicator and shows a
 * short network-connect-failed toast.
 */
package com.bralatix.MyCars;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialogUtil;

final class ActivateErrorListener implements Response.ErrorListener {
	private ActivateActivity activity;

	ActivateErrorListener(ActivateActivity aty) {
		activity = aty;
	}

	public final void onErrorResponse(VolleyError error) {
		LoadingDialogUtil.hideLoading();
		// The VolleyError is not inspected, so every kind of failure shows this same message.
		Toast.makeText(activity, R.string.network_connect_fail,
				Toast.LENGTH_SHORT).show();
	}
}

/*
 * Ends the exchange activity's pull-to-refresh indicator whether the request fails or succeeds. On
 * success it also appends the reply's categories through appendCategories.
 */
package com.bralatix.MyInformation.exchange;

import org.json.JSONObject;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

final class ExchangeRequestCallback extends JsonResponseCallback {
	private ExchangeActivity activity;
	
	ExchangeRequestCallback(ExchangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onError(Request error, Exception e) {
		activity.listView.onRefreshComplete();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		response.toString();
		// The indicator is stopped before the new categories are appended.
		activity.listView.onRefreshComplete();
		activity.appendCategories(response);
	}
	
}

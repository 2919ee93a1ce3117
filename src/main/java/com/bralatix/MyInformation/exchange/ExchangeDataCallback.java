/*
 * Passes a successful category reply to the exchange activity's handleCategories; a failed request
 * is ignored and changes nothing on screen.
 */
package com.bralatix.MyInformation.exchange;

import org.json.JSONObject;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

final class ExchangeDataCallback extends JsonResponseCallback {
	private ExchangeActivity activity;
	
	ExchangeDataCallback(ExchangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onError(Request error, Exception e) {
		
	}

	@Override
	public final void onSuccess(JSONObject response) {
		activity.handleCategories(response);
	}
	
}

package com.bralatix.MyInformation.exchange;

import org.json.JSONObject;

import com.c.a.ab;
import com.bralatix.util.http.JsonResponseCallback;

final class ExchangeRequestCallback extends JsonResponseCallback {
	private ExchangeActivity activity;
	
	ExchangeRequestCallback(ExchangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onError(ab error, Exception e) {
		activity.listView.p();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		response.toString();
		activity.listView.p();
		activity.appendCategories(response);
	}
	
}

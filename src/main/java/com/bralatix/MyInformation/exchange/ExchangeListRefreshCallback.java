/*
 * Finishes a pull-to-refresh on the exchange list. The pull indicator is reset on both error and
 * success. Only a successful reply is passed to handleMoreResponse, so an error leaves the current
 * rows as they are.
 */
package com.bralatix.MyInformation.exchange;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 刷新兑换商品列表回调函数
 */
final class ExchangeListRefreshCallback extends JsonResponseCallback {

	private ExchangeListActivity activity;

	ExchangeListRefreshCallback(ExchangeListActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onError(Request request, Exception e) {
		// 刷新失败
		activity.listView.onRefreshComplete();
	}

	@Override
	public final void onSuccess(final JSONObject response) {
		response.toString();
		activity.listView.onRefreshComplete();
		activity.handleMoreResponse(response);
	}
}

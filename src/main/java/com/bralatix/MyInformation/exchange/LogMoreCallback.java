/*
 * Completes a refresh or load-more of the exchange log. The pull indicator is reset whatever the
 * outcome. On success the reply goes to handleMoreResponse along with the page number fixed when
 * the request was made.
 */
package com.bralatix.MyInformation.exchange;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 兑换记录刷新和加载更多回调
 */
final class LogMoreCallback extends JsonResponseCallback {

	/**
	 * 请求的页码
	 */
	private int page;

	private ExchangeLogActivity activity;

	LogMoreCallback(ExchangeLogActivity act, int pNum) {
		super();
		this.activity = act;
		this.page = pNum;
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
		activity.handleMoreResponse(response, page);
	}

}

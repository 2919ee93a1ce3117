package com.bralatix.MyInformation.exchange;

import com.c.a.ab;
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
	public final void onError(ab arg0, Exception arg1) {
		// 刷新失败
		activity.listView.p();
	}

	@Override
	public final void onResponse(final JSONObject response) {
		response.toString();
		activity.listView.p();
		activity.handleMoreResponse(response, page);
	}

}

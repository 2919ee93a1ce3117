/*
 * Delivers a page of the exchange log to ExchangeLogActivity. The page number fixed at
 * construction goes with a successful reply to handleListResponse, so the activity knows which
 * page arrived. A failure only shows a toast.
 */
package com.bralatix.MyInformation.exchange;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 兑换记录列表回调
 */
final class LogListCallback extends JsonResponseCallback {

	/**
	 * 请求的页码
	 */
	private int page;

	private ExchangeLogActivity activity;

	LogListCallback(ExchangeLogActivity act, int pNum) {
		super();
		this.activity = act;
		this.page = pNum;
	}

	@Override
	public final void onError(Request request, Exception e) {
		// 加载失败
		Toast.makeText(activity,
				activity.getString(R.string.src_getlistfail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(final JSONObject response) {
		response.toString();
		activity.handleListResponse(response, page);
	}

}

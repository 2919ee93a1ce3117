/*
 * Receives the first load of the exchange list for ExchangeListActivity. Both outcomes hide the
 * activity's content layout, which serves as the loading view. A failure shows a toast, and a
 * success passes the JSON to handleListResponse.
 */
package com.bralatix.MyInformation.exchange;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 兑换商品列表回调函数
 */
final class ExchangeListCallback extends JsonResponseCallback {

	private ExchangeListActivity activity;

	ExchangeListCallback(ExchangeListActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void onError(Request request, Exception e) {
		// 加载失败
		Toast.makeText(activity,
				activity.getString(R.string.src_getlistfail),
				Toast.LENGTH_SHORT).show();
		// Hidden on failure as well, so the loading view does not stay up after an error.
		activity.contentLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(final JSONObject response) {
		response.toString();
		// 获得数据，取消进度条
		activity.contentLayout.setVisibility(View.GONE);
		// 初始化数据
		activity.handleListResponse(response);
	}

}

/*
 * Handles the reply to a purchase started from ItemDetailActivity, hiding the progress layout
 * first on every path. A failed request or a non-success code shows a toast. Success goes to
 * doAfterBuy, which shows the message, sets the activity result, finishes the activity and sets
 * AppConstants.coinChanged.
 */
package com.bralatix.MyInformation.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买商品回调
 */
final class ItemBuyCallback extends JsonResponseCallback {

	private ItemDetailActivity activity;

	ItemBuyCallback(ItemDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e) {
		// 兑取失败
		activity.progressLayout.setVisibility(View.GONE);
		// The failure text comes from resources here, because no server message exists when the
		// request itself failed.
		Toast.makeText(activity,
				activity.getString(R.string.src_buyfail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(final JSONObject response) {
		// 获得数据，取消进度条
		activity.progressLayout.setVisibility(View.GONE);
		try {
			// 获得返回码
			String code = response.getString("code");
			// 获得返回的兑取信息
			String message = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				doAfterBuy(message);
			} else {
				// 兑取失败
				Toast.makeText(activity, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply missing the code or the message is only logged; the progress layout has
			// already been hidden.
			e.printStackTrace();
		}
	}

	/**
	 * 购买完成后返回数据
	 * 
	 * @param message
	 *            购买信息
	 */
	private void doAfterBuy(String message) {
		// 兑取成功
		Toast.makeText(activity, message,
				Toast.LENGTH_SHORT).show();
		// 返回主窗口
		if (0 != activity.code) {
			// When the activity's code is nonzero, it is put into the activity's own intent under
			// the key Code and passed with result 1.
			Intent intent = activity.getIntent();
			Bundle bundle = new Bundle();
			bundle.putInt("Code", activity.code);
			intent.putExtras(bundle);
			activity.setResult(1, intent);
		}
		activity.setResult(10);
		activity.finish();
		// 乐币变动
		AppConstants.coinChanged = true;
	}
}

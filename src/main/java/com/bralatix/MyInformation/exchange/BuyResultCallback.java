/*
 * Handles the server reply to a purchase sent from the list's buy dialog. A reply carrying a code
 * and a message shows that message in either case. On success in goods mode, the row at the stored
 * position is marked purchased and the list is redrawn, which turns its button into the
 * already-bought state.
 */
package com.bralatix.MyInformation.exchange;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换回调函数
 */
final class BuyResultCallback extends JsonResponseCallback {

	private ExchangeItemAdapter adapter;

	/**
	 * 元素位置
	 */
	private int position;

	BuyResultCallback(ExchangeItemAdapter adapter, int _position) {
		super();
		this.adapter = adapter;
		this.position = _position;
	}

	@Override
	public final void onError(Request request, Exception e) {
		// 兑取失败
		Toast.makeText(
				adapter.activity,
				adapter.activity.getString(R.string.src_buyfail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(final JSONObject response) {
		try {
			// 获得返回码
			String code = response.getString("code");
			// 获得返回的兑取信息
			String message = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				Toast.makeText(adapter.activity, message,
						Toast.LENGTH_SHORT).show();
				// 更新购买后状态
				if (1 != adapter.mode) {
					// Uses the position captured when the row was bound. In mode 1 the rows come
					// from items rather than goods, so nothing is marked there.
					adapter.goods.get(position).setPurchased(1);
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(adapter.activity, message,
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply lacking the code or the message is only logged, and no toast is shown.
			e.printStackTrace();
		}
	}

}

/*
 * Sends the purchase request when the user confirms in the buy dialog. The adapter's mode picks
 * the endpoint and the JSON field. It posts a form with an encoded token and the JSON as data, and
 * hands the reply to a BuyResultCallback bound to the same row. Without a token it only shows a
 * data-lost message, and in every case the dialog is then closed.
 */
package com.bralatix.MyInformation.exchange;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONObject;

/**
 * 确认购买按钮
 * 
 */
final class BuyConfirmListener implements View.OnClickListener {

	/**
	 * 触发购买的按钮监听器
	 */
	private BuyClickListener owner;

	BuyConfirmListener(BuyClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		// 确认兑取商品
		ExchangeItemAdapter tAdapter;
		String code;
		int position;
		tAdapter = owner.adapter;
		code = owner.goods.getItemId();
		position = owner.position;
		if (AppConstants.token != null) {
			new TimeUtil();
			HashMap<String, String> params = new HashMap<String, String>();
			JSONObject json = new JSONObject();
			String buyURL = "";
			try {
				// Mode 1 means the list shows exchange items, so the exchange endpoint is used;
				// any other mode buys goods.
				if (1 == tAdapter.mode) {
					buyURL = ApiUrls.buyExchangeItemUrl;
				} else {
					buyURL = ApiUrls.buyGoodsUrl;
				}
				// The token is encoded with the current timestamp appended, so the value sent
				// changes from one request to the next.
				params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
				if (1 == tAdapter.mode) {
					json.put("exchangeItemId", code);
				} else {
					json.put("", code);
				}
				params.put("data", json.toString());
				HttpUtil.postForm(buyURL, params,
						new BuyResultCallback(tAdapter, position));
			} catch (Exception e) {
				new StringBuilder("").append(e);
				e.printStackTrace();
			}
		} else {
			// 数据出现丢失
			Toast.makeText(
					tAdapter.activity,
					tAdapter.activity.getString(R.string.src_datalose),
					Toast.LENGTH_SHORT).show();
		}
		// Reached after both branches and after any caught exception, so the dialog closes whether
		// or not the request went out.
		owner.adapter.buyDialog.dismiss();
	}
}

package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.MyInformation.exchange.ExchangeItem;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * Reply to the feature request of the functions screen: the feature's price item, shown in the buy
 * confirmation.
 */
final class FeatureRequestResponseHandler extends JsonResponseCallback {

	private MyCarFunctionActivity activity;
	private int code;

	FeatureRequestResponseHandler(MyCarFunctionActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onError(Request request, Exception e) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		activity.progressLayout.setVisibility(View.GONE);
		try {
			String status = json.getString("code");
			if (status.equals(AppConstants.CODE_RELOGIN)) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (status.equals(AppConstants.SUCCESS_CODE)) {
				JSONObject data = json.getJSONObject("data");
				ExchangeItem coinItem = new ExchangeItem();
				coinItem.setName(data.optString("featureName"));
				coinItem.setDescription(data.optString("description"));
				coinItem.setPrice(data.getInt("price"));
				activity.showBuyConfirmDialog(code, coinItem);
			} else {
				Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

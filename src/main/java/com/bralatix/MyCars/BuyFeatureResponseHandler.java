package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * Reply to buying a feature on the functions screen: on success the feature is opened.
 */
final class BuyFeatureResponseHandler extends JsonResponseCallback {

	private MyCarFunctionActivity activity;
	private int price;
	private int featureCode;

	BuyFeatureResponseHandler(MyCarFunctionActivity activity, int price, int featureCode) {
		this.activity = activity;
		this.price = price;
		this.featureCode = featureCode;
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
			String code = json.getString("code");
			if (code.equals(AppConstants.CODE_RELOGIN)) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (code.equals(AppConstants.SUCCESS_CODE)) {
				activity.saveFeatureFlag(featureCode);
				Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

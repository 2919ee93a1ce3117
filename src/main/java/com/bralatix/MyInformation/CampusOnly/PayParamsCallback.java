/*
 * Handles the server reply to a payment-parameters request for PayPageActivity. It hides the
 * progress layout, and when the reply has the success code and a params string it hands them, with
 * the activity's order, to the payment helper. Any other reply shows the server's message as a
 * toast, and a failed request shows the request-failed text.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付请求响应回调
 */
final class PayParamsCallback extends JsonResponseCallback {
	private PayPageActivity activity;
	
	PayParamsCallback(PayPageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onError(Request status, Exception e) {
		Toast.makeText(
				activity,
				activity.getString(R.string.src_requestfail),
				Toast.LENGTH_LONG).show();
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(JSONObject data) {
		try {
			activity.progressLayout.setVisibility(View.GONE);
			// getString throws if code or message is absent. Control then lands in the catch with
			// no toast.
			String code = data.getString("code");
			String message = data.getString("message");
			data.toString();

			if (code.equals(AppConstants.SUCCESS_CODE)) {
				JSONObject jsonObject = data.getJSONObject("data");
				if (jsonObject != null) {
					if( jsonObject.has("params") )
						activity.paymentHelper.pay(activity.order, jsonObject.getString("params"));
					else
						Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}

		} catch (JSONException e) {
			e.toString();
			activity.progressLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
}

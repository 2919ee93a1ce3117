/*
 * Handles the server's reply to a WeChat payment order request. On the success code with
 * return_code SUCCESS, it builds a PayReq from the reply's fields, stores the page's order on
 * WXPayEntryActivity and sends the request through the activity's wxApi. Every failing path toasts
 * a message or hides the progress layout, while a request that is sent leaves the layout visible.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.ble.wxapi.WXPayEntryActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付请求响应回调
 */
final class WechatPayCallback extends JsonResponseCallback {
	private PayPageActivity activity;

	WechatPayCallback(PayPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request status, Exception e) {
		Toast.makeText(activity,
				activity.getString(R.string.src_requestfail),
				Toast.LENGTH_LONG).show();
		activity.progressLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onSuccess(JSONObject data) {
		try {
			String code = data.getString("code");
			String message = data.getString("message");
			data.toString();

			if (code.equals(AppConstants.SUCCESS_CODE)) {
				JSONObject jsonObject = data.getJSONObject("data");
				if (jsonObject != null) {
					// 签名成功
					if ("SUCCESS".equals(jsonObject
							.getString("return_code"))) {
						PayReq req = new PayReq();
						req.appId = "YOUR_WECHAT_APP_ID";
						req.partnerId = jsonObject.getString("mch_id");
						// prepay_id is optional here, but mch_id, nonce_str, timestamp, package
						// and sign are required. A missing one throws and ends in the catch, which
						// hides the progress layout.
						if (jsonObject.has("prepay_id")) {
							req.prepayId = jsonObject.getString("prepay_id");
						}
						req.nonceStr = jsonObject.getString("nonce_str");
						req.timeStamp = jsonObject.getString("timestamp");
						req.packageValue = jsonObject.getString("package");
						req.sign = jsonObject.getString("sign");
						Toast.makeText(
								activity,
								activity.getString(R.string.start_wechatpay),
								Toast.LENGTH_LONG).show();
						// The order goes into the static field before sendReq, so it is already in
						// place when a result can come back.
						WXPayEntryActivity.order = activity.order;
						activity.wxApi.sendReq(req);
					} else {
						Toast.makeText(activity, message, Toast.LENGTH_LONG)
								.show();
						activity.progressLayout.setVisibility(View.INVISIBLE);
					}

				} else {
					Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
					activity.progressLayout.setVisibility(View.INVISIBLE);
				}
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				activity.progressLayout.setVisibility(View.INVISIBLE);
			}

		} catch (JSONException e) {
			e.toString();
			activity.progressLayout.setVisibility(View.INVISIBLE);
			e.printStackTrace();
		}
	}
}

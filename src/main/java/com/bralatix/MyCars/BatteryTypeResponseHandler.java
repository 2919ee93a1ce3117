package com.bralatix.MyCars;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

/**
 * Reply to the battery type upload of the car status screen.
 */
final class BatteryTypeResponseHandler extends JsonResponseCallback {

	private MyCarStatusActivity activity;

	BatteryTypeResponseHandler(MyCarStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request request, Exception e) {
		LoadingDialogUtil.hideLoading();
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(JSONObject json) {
		LoadingDialogUtil.hideLoading();
		try {
			String code = json.getString("code");
			if (code.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, json.getString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

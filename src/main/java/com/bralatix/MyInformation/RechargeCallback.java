/*
 * Handles the reply to the recharge request for RechargeCentreActivity. The progress layout is
 * hidden either way; a success code shows a toast and closes the screen, E03000 shows the logout
 * dialog, and other error codes show the server's message.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class RechargeCallback extends JsonResponseCallback {
	
	private RechargeCentreActivity activity;

	RechargeCallback(RechargeCentreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(com.squareup.okhttp.Request request, Exception e) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			// Tested before the error checks, so any code containing N counts as success; codes
			// with neither N nor E do nothing beyond hiding the progress layout.
			if (code.contains("N")) {
				response.toString();
				Toast.makeText(activity, R.string.myinformation_identification_success, Toast.LENGTH_SHORT).show();
				
				activity.finish();
				activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			} else if (code.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			}else if(code.contains("E")){
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

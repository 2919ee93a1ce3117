/*
 * Handles the reply to adding a service problem. The loading indicator is hidden in every outcome,
 * then success, logout or error handling follows from the code.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class ServiceAddProblemCallback extends JsonResponseCallback {
	
	private ServiceAddProblemActivity activity;

	ServiceAddProblemCallback(ServiceAddProblemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(com.squareup.okhttp.Request request, Exception e) {
		LoadingDialogUtil.hideLoading();
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		LoadingDialogUtil.hideLoading();
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) {
				response.toString();
				Toast.makeText(activity, R.string.myinformation_service_add_success, Toast.LENGTH_SHORT).show();
				// Result code 0, the same value as Activity.RESULT_CANCELED, goes back to
				// ServiceActivity, which started this screen with request code 0.
				activity.setResult(0);
				activity.finish();
			} else if (code.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			}else if(code.contains("E")){
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			// JSON failures, such as a missing message key, are logged and leave the screen open.
			e.printStackTrace();
		}
	}
}

/*
 * Handles the verification-code check. On success it calls submitPhone and leaves the loading
 * dialog up for that next step. On any other code, or a parse or network error, it hides the
 * dialog and shows a toast.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/** 手机验证码JSON回调处理 */
final class VerifyCodeResponseHandler extends JsonResponseCallback {
	private ModifyPhoneActivity activity;

	VerifyCodeResponseHandler(ModifyPhoneActivity modify_phone_activity) {
		activity = modify_phone_activity;
	}

	@Override
	public final void onError(Request error, Exception e) {
		LoadingDialogUtil.hideLoading();
		Toast.makeText(activity, activity.getString(R.string.network_connect_fail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		String message = "";
		try {
			String code = response.getString("code");
			message = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				// Loading is not hidden on this path, so the dialog stays up across submitPhone.
				activity.submitPhone();// 提交手机号
			} else {
				LoadingDialogUtil.hideLoading();
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// "message" is still "" if "code" or "message" failed to parse.
			LoadingDialogUtil.hideLoading();
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}

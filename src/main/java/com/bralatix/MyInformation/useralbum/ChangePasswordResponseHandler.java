/*
 * Handles the change-password reply and re-enables the submit button on every path, including
 * network errors. It stores the server message on the activity and closes the screen on a code
 * containing "N". "E03000" opens the logout dialog, and other "E" codes show the message in a
 * toast.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/** 更改密码回调处理 */
final class ChangePasswordResponseHandler extends JsonResponseCallback {
	private ChangePassWordActivity activity;

	ChangePasswordResponseHandler(ChangePassWordActivity change_password_activity) {
		activity = change_password_activity;
	}

	@Override
	public final void onError(Request requestError, Exception e) {
		activity.submitButton.setClickable(true);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		// Unblocks the button before parsing, so that a malformed reply still lets the user retry.
		activity.submitButton.setClickable(true);
		try {
			String code = response.getString("code");
			activity.savedText = response.getString("message");
			// Substring test: any code with an "N" is treated as success, and "E03000" is matched
			// before the generic "E" branch.
			if (code.contains("N")) {
				Toast.makeText(activity, activity.savedText, Toast.LENGTH_SHORT).show();
				activity.finish();
			} else if (code.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, activity.savedText, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			activity.submitButton.setClickable(true);
			e.toString();
		}
	}
}

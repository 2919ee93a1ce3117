/*
 * Handles the server's reply to an add-share request for a ShareActivity. A network failure shows
 * a failure toast and makes the add button tappable again. A parsed reply closes the activity when
 * its "code" matches the success constant, and otherwise shows the server's own "message" text.
 */
package com.bralatix.Share;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class AddShareCallback extends JsonResponseCallback {
	AddShareCallback(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	private ShareActivity activity;

	@Override
	public void onError(Request error, Exception e) {
		Toast.makeText(activity, activity.getString(R.string.src_addsharefail), Toast.LENGTH_SHORT).show();
		activity.addButton.setClickable(true);
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				Toast.makeText(activity, activity.getString(R.string.src_addsharesuccess),
						Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.toString();
		}

	}

};

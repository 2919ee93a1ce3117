/*
 * Completes an avatar upload request for UserInfoActivity. A network error or malformed JSON hides
 * the progress view and shows the failure toast. A success code shows a success toast and then has
 * UserInfoActivity refresh the avatar.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应处理器
 */
final class AvatarUploadResponseHandler extends JsonResponseCallback {

	private UserInfoActivity activity;

	AvatarUploadResponseHandler(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Request error, Exception exp) {
		// The progress view is hidden on both paths, so it never stays on screen after a finished
		// request.
		activity.uploadProgressView.setVisibility(View.INVISIBLE);
		Toast.makeText(activity, activity.getString(R.string.src_avataruploadfail), Toast.LENGTH_SHORT).show();

	}

	@Override
	public final void onSuccess(JSONObject response) {
		// The view is hidden before parsing, so it disappears even when the body cannot be read.
		activity.uploadProgressView.setVisibility(View.INVISIBLE);
		try {
			String code = response.getString("code");
			// The value is ignored, but a missing "message" key still throws JSONException and is
			// treated as a failure.
			response.getString("message");
			// A non-success code shows no toast; the only visible effect is the hidden progress
			// view.
			if (code.equals(AppConstants.SUCCESS_CODE)) {
				Toast.makeText(activity, activity.getString(R.string.src_avataruploadsuccess), Toast.LENGTH_SHORT).show();
				UserInfoActivity.updateAvatarAfterUpload(activity);
			}

		} catch (JSONException exp) {
			Toast.makeText(activity, R.string.src_avataruploadfail, Toast.LENGTH_SHORT).show();
			exp.printStackTrace();
		}
	}

}

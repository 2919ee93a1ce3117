/*
 * Receives the nearby-users response for the activity. On success it hides the progress overlay
 * and hands the JSON to parseNearbyUsers; on error it shows a request-failed toast.
 */
package com.bralatix.Play;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;
import com.squareup.okhttp.Request;

import org.json.JSONObject;

final class UserListCallback extends JsonResponseCallback {
	private NearbySCVfriendActivity activity;

	UserListCallback(NearbySCVfriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Request requestError, Exception e) {
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.parseNearbyUsers(response);
	}
}

/*
 * Receives the reply to the first-page request of MyRecommendationActivity: both outcomes hide the
 * progress layout, a failure shows a list-load error toast, and a success passes the JSON to
 * handleFirstPage, which checks the reply code itself.
 */
package com.bralatix.MyInformation.IamCoach;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class RecommendationFirstPageCallback extends JsonResponseCallback {
	private MyRecommendationActivity activity;

	RecommendationFirstPageCallback(MyRecommendationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_getlistfail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.handleFirstPage(response);
	}
}

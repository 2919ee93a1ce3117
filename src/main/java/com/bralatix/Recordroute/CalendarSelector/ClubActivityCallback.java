/*
 * Handles the JSON reply to a club request made from CalendarActivity. It hides the activity's
 * progress overlay on error and as soon as a reply arrives. On the success code it opens
 * ClubActivity and posts a RouteCreateClubEvent; on any other code it shows the server's message.
 */
package com.bralatix.Recordroute.CalendarSelector;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.club.ClubActivity;
import com.bralatix.eventbus.route.RouteCreateClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class ClubActivityCallback extends JsonResponseCallback {
	/**
	 * Kept to reach the activity's progressLayout and to start the next screen from it.
	 */
	private CalendarActivity activity;

	ClubActivityCallback(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Request error, Exception exception) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);

		try {
			// Both keys are read before the code is checked, so a reply missing either key goes to
			// the catch block. There the error is only printed and the user sees no message.
			String code = response.getString("code");
			String message = response.getString("message");

			response.toString();

			if (code.equals(AppConstants.SUCCESS_CODE)) {
				response.getString("data");

				Intent intent = new Intent(activity, ClubActivity.class);
				activity.startActivity(intent);

				// Posted after ClubActivity is started, with the value 1.
				EventBus.getDefault().post(new RouteCreateClubEvent(1));
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				activity.progressLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.toString();
			activity.progressLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
}

/*
 * Handles the JSON reply to creating a club. The progress overlay is hidden on a failed request
 * and on any reply. A success code shows a success toast, opens ClubDialogActivity with the
 * ClubInfo given to the constructor, and posts a RouteCreateClubEvent.
 */
package com.bralatix.Recordroute.CalendarSelector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Club.ClubInfo;
import com.bralatix.ble.R;
import com.bralatix.club.ClubDialogActivity;
import com.bralatix.eventbus.route.RouteCreateClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class ClubCreateCallback extends JsonResponseCallback {
	private CalendarActivity activity;
	/**
	 * Never read here; it is only forwarded to the dialog screen.
	 */
	private ClubInfo clubInfo;

	ClubCreateCallback(CalendarActivity activity, ClubInfo clubInfo) {
		this.activity = activity;
		this.clubInfo = clubInfo;
	}

	@Override
	public final void onError(Request error, Exception exception) {
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();

		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);

		try {
			// A missing "code" or "message" throws JSONException, which is only printed, so the
			// user sees neither toast.
			String code = response.getString("code");
			String message = response.getString("message");

			response.toString();

			if (code.equals(AppConstants.SUCCESS_CODE)) {
				Toast.makeText(activity,
						activity.getString(R.string.request_success), Toast.LENGTH_SHORT)
						.show();

				Intent intent = new Intent(activity, ClubDialogActivity.class);
				Bundle bundle = new Bundle();

				// Stored under the key "clubInfo"; the receiving screen has to read the same key.
				bundle.putParcelable("clubInfo", clubInfo);
				intent.putExtras(bundle);
				activity.startActivity(intent);

				EventBus.getDefault().post(new RouteCreateClubEvent(1));
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

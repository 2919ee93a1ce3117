/*
 * Handles the server reply to a club delete request made from ClubDetailActivity. The progress
 * overlay is hidden on every outcome. On the success code it shows a toast, posts a
 * DeleteClubEvent with the activity's clubId on the default EventBus and closes the screen.
 * Otherwise it toasts the server's message.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.eventbus.DeleteClubEvent;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

final class ClubDetailDeleteCallback extends JsonResponseCallback
{
	private ClubDetailActivity activity;

	ClubDetailDeleteCallback(ClubDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e)
	{
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		// The overlay is hidden before parsing, so a reply missing "code" or "message" still
		// clears it; that reply throws JSONException, which is only printed.
		activity.progressLayout.setVisibility(View.GONE);
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			response.toString();

			if (code.equals(AppConstants.SUCCESS_CODE))
			{
				Toast.makeText(activity, activity.getString(R.string.request_success), Toast.LENGTH_SHORT).show();
				// The event carries the id of the club just removed, and finish() follows so the
				// detail screen of that club does not stay open.
				EventBus.getDefault().post(new DeleteClubEvent(activity.clubId));
				activity.finish();
			}
			else
			{
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}

/*
 * Handles the server reply to a club update sent from ClubDetailActivity. It hides the progress
 * overlay, then toasts a generic success text when the code matches AppConstants.SUCCESS_CODE and
 * the server's own message otherwise. Unlike the delete reply, it keeps the screen open and posts
 * no event.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ClubDetailUpdateCallback extends JsonResponseCallback
{
	private ClubDetailActivity activity;

	ClubDetailUpdateCallback(ClubDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e)
	{
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		// The overlay is cleared first, so a malformed reply, whose JSONException is only printed,
		// does not leave it on screen.
		activity.progressLayout.setVisibility(View.GONE);
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			response.toString();

			if (code.equals(AppConstants.SUCCESS_CODE))
			{
				Toast.makeText(activity, activity.getString(R.string.request_success), Toast.LENGTH_SHORT).show();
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

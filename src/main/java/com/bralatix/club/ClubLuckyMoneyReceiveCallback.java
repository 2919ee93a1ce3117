/*
 * Handles the reply to a lucky-money receive request. On the success code, the reply's data is
 * saved to the activity's clubTag. If the data reports the packet as received, the detail screen
 * opens and the dialog is hidden; otherwise the dialog switches to its opened face.
 */
package com.bralatix.club;

import android.content.Intent;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ClubLuckyMoneyReceiveCallback extends JsonResponseCallback
{
	private ClubLuckyMoneyListener listener;

	ClubLuckyMoneyReceiveCallback(ClubLuckyMoneyListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Errors are ignored, leaving the dialog as it was.
	 */
	@Override
	public final void onError(Request request, Exception e)
	{
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");
			response.toString();

			if (code.equals(AppConstants.SUCCESS_CODE))
			{
				JSONObject data = response.getJSONObject("data");
				// Stored before isReceive is read, so a missing field, caught as JSONException,
				// still leaves clubTag set for onSeeOtherClicked.
				listener.activity.clubTag = data.toString();
				if (data.getInt("isReceive") == 1)
				{
					Intent i = new Intent(listener.activity, ClubLuckyMoneyDetailActivity.class);
					i.putExtra("data", data.toString());
					listener.activity.startActivity(i);
					if (listener.activity.luckyMoneyDialog.getVisibility() == View.VISIBLE)
					{
						listener.activity.luckyMoneyDialog.setVisibility(View.GONE);
						listener.activity.luckyMoneyBg.setVisibility(View.GONE);
					}
				}
				else
				{
					// The visibility check avoids changing a dialog the user has already closed.
					if (listener.activity.luckyMoneyDialog.getVisibility() == View.VISIBLE)
						listener.activity.luckyMoneyDialog.showOpened();
				}
			}
			else if (code.equals(""))
			{
				if (listener.activity.luckyMoneyDialog.getVisibility() == View.VISIBLE)
					listener.activity.luckyMoneyDialog.showOpened();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}

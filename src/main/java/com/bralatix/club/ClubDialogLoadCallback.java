/*
 * Handles the reply to a fetch of current club chat messages. Messages from data.data are appended
 * to activity.messages in reverse array order and saved to messageCache. The list is then
 * refreshed and, on an initialized screen, scrolled to the bottom.
 */
package com.bralatix.club;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ClubDialogLoadCallback extends JsonResponseCallback
{
	private ClubDialogActivity activity;

	ClubDialogLoadCallback(ClubDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e)
	{
		// A failed request is repeated at once for as long as the activity has not been destroyed;
		// that flag is what ends the repeats after the screen closes.
		if (!activity.destroyed)
		{
			activity.fetchMessages();
		}
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		response.toString();
		try
		{

			String code = response.getString("code");
			String message = response.getString("message");

			if (code.contains(""))
			{

				if (response.has("data"))
				{
					JSONArray array = response.getJSONObject("data").getJSONArray("data");

					boolean refresh = activity.initialized;
					if (array.length() > 0)
					{
						// A page of 500 or more items is taken as a full replacement, so existing
						// messages are dropped first. Smaller pages are appended to what is shown.
						if (array.length() >= 500)
						{
							activity.messages.clear();
						}
						// Walks from the last element down, so [a, b, c] is appended as c, b, a.
						for (int i = array.length() - 1; i >= 0; i--)
						{
							final JSONObject dialogue = array.getJSONObject(i);
							ClubMessage item = activity.gson.fromJson(dialogue.toString(), ClubMessage.class);
							activity.messages.add(item);
							activity.messageCache.saveMessage(item);
						}
						activity.adapter.notifyDataSetChanged();

						// Scrolls to the bottom only when the screen was already initialized as
						// this reply arrived.
						if (refresh)
							activity.listView.getRefreshableView().setSelection(activity.messages.size());
					}
					activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
			}
			else if (code.equals(""))
			{
				LogoutHelper.showLogoutDialog(activity);
			}
			else if (code.contains(""))
			{
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception ee)
		{
			ee.toString();
			ee.printStackTrace();
		}
	}
}

/*
 * Handles the reply to a request for older club chat messages. Each returned message is parsed
 * with the activity's Gson, put at the front of activity.messages and saved to messageCache. The
 * adapter is then refreshed and the list positioned. An empty page shows a no-more toast and ends
 * the pull refresh.
 */
package com.bralatix.club;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ClubDialogHistoryCallback extends JsonResponseCallback
{
	private ClubDialogActivity activity;

	ClubDialogHistoryCallback(ClubDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e)
	{
		StringBuilder builder = new StringBuilder(" onFailure");
		builder.append(e.toString());

		// Any request failure shows only the network toast; the list and its refresh state are
		// left as they were.
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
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

					if (array.length() > 0)
					{
						for (int i = array.length() - 1; i >= 0; i--)
						{
							// Reads indexes 0 up to length-1 and inserts each at the front, so the
							// page ends up reversed: [a, b, c] becomes c, b, a above the messages
							// already shown.
							final JSONObject dialogue = array.getJSONObject(array.length() - 1 - i);
							ClubMessage historyMessage = activity.gson.fromJson(dialogue.toString(), ClubMessage.class);
							activity.messages.add(0, historyMessage);
							activity.messageCache.saveMessage(historyMessage);
						}
						activity.adapter.notifyDataSetChanged();
						// Lands on the last inserted row, next to the messages that were already
						// shown. When the screen is initialized, the next line overrides this with
						// the bottom of the list.
						activity.listView.getRefreshableView().setSelection(array.length() - 1);

						if (activity.initialized)
							activity.listView.getRefreshableView().setSelection(activity.messages.size());
					}
					else
					{
						Toast.makeText(activity, activity.getString(R.string.myinformation_note_note_more_null), Toast.LENGTH_SHORT).show();
						// On the empty path the pull-refresh state is ended here.
						activity.listView.onRefreshComplete();
					}
				}
				// Restores pull-from-top so the next older page can be requested.
				activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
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
			// A parse failure partway through the loop keeps the messages already added and
			// cached, but skips the adapter refresh.
			ee.toString();
			ee.printStackTrace();
		}
	}
}

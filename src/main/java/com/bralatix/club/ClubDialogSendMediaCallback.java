/*
 * Handles the reply after uploading a chat media message. On success the server's data is parsed
 * into ClubSendData and turned into a ClubMessage, which combines the server's ids and content
 * with the sender details held by the activity. The message is appended, cached, shown and relayed
 * over the shared chat socket. Then the input is cleared and the list scrolled to the bottom.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Socket.ClubSendData;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import java.util.Date;

import org.json.JSONObject;

final class ClubDialogSendMediaCallback extends JsonResponseCallback
{
	private ClubDialogActivity activity;

	ClubDialogSendMediaCallback(ClubDialogActivity activity)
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
		// The overlay is hidden before parsing, so any reply, even one that fails to parse, clears
		// it.
		activity.progressLayout.setVisibility(View.GONE);
		try
		{
			String status = response.getString("code");
			String msg = response.getString("message");
			if (status.contains(""))
			{
				response.toString();
				final ClubSendData data = SocketMessages.getGson().fromJson(response.getString("data"), ClubSendData.class);

				ClubMessage message = new ClubMessage();
				message.setClubId(data.getClubId());
				// The timestamp is the local time at which the reply arrived, not a server value.
				message.setCreateTime(new Date());
				message.setClubMessageId(data.getClubMessageId());
				message.setMessageContent(data.getMessageContent());
				message.setMessageType(data.getMessageType());
				// Sender fields come from the activity, so the shown message carries the current
				// user's identity.
				message.setUserType(activity.userType);
				message.setAvatar(activity.avatar);
				message.setUserName(activity.userName);
				message.setUserId(activity.userId);

				activity.messages.add(message);
				activity.messageCache.saveMessage(message);

				activity.adapter.notifyDataSetChanged();

				// When the socket is down, only an empty 1102 message goes to the application's
				// handler, and this message itself is not sent over the socket.
				if (MyApplicationLike.getInstance().sc.isConnected())
					MyApplicationLike.getInstance().sc.send(SocketMessages.buildClubSendMessage(data));
				else
					MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1102);

				activity.inputEdit.setText("");

				activity.listView.getRefreshableView().setSelection(activity.messages.size());
			}
			else if (status.equals(""))
			{
				LogoutHelper.showLogoutDialog(activity);
			}
			else if (status.contains(""))
			{
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{

			// Exceptions from parsing or from the socket send are only printed. Anything added
			// before the failure stays in the list and the cache.
			e.toString();
			e.printStackTrace();
		}
	}
}

/*
 * Handles the reply to sending a text message in club chat. The send button is re-enabled and the
 * overlay hidden on every outcome. On success the server's ClubSendData becomes a ClubMessage
 * carrying the activity's user details. It is appended, cached, displayed and relayed over the
 * shared socket before the input is cleared and the list scrolled down.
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

final class ClubDialogSendTextCallback extends JsonResponseCallback
{
	private ClubDialogActivity activity;

	ClubDialogSendTextCallback(ClubDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onError(Request request, Exception e)
	{
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();

		// Re-enabling the button on failure allows another send attempt, and the typed text is
		// kept.
		activity.sendButton.setClickable(true);
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void onSuccess(JSONObject response)
	{
		// This runs before parsing, so the button cannot stay disabled when the reply is
		// malformed.
		activity.sendButton.setClickable(true);
		activity.progressLayout.setVisibility(View.GONE);
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.contains(""))
			{
				new StringBuilder("!!!!!!").append(response.toString());
				final ClubSendData data = SocketMessages.getGson().fromJson(response.getString("data"), ClubSendData.class);

				ClubMessage clubMessage = new ClubMessage();
				clubMessage.setClubId(data.getClubId());
				// Uses the device's current time rather than a server timestamp.
				clubMessage.setCreateTime(new Date());
				clubMessage.setClubMessageId(data.getClubMessageId());
				clubMessage.setMessageContent(data.getMessageContent());
				clubMessage.setUserType(activity.userType);
				clubMessage.setAvatar(activity.avatar);
				clubMessage.setUserName(activity.userName);
				clubMessage.setMessageType(data.getMessageType());
				clubMessage.setUserId(activity.userId);

				activity.messages.add(clubMessage);
				activity.messageCache.saveMessage(clubMessage);

				activity.adapter.notifyDataSetChanged();

				// The socket is checked at send time. When it is down, only an empty 1102 message
				// is posted to the application's handler and this message is not relayed.
				if (MyApplicationLike.getInstance().sc.isConnected())
					MyApplicationLike.getInstance().sc.send(SocketMessages.buildClubSendMessage(data));
				else
					MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1102);

				// Because this comes after the socket send, an exception there skips clearing the
				// input and scrolling.
				activity.inputEdit.setText("");

				activity.listView.getRefreshableView().setSelection(activity.messages.size());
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

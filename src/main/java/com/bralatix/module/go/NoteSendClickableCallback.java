/*
 * Processes the server reply to a note send. On every outcome it first makes the send button
 * clickable again and hides the loading view. A success code appends a device-timestamped note,
 * clears the input and forwards the data over the websocket, or posts 1103 to the application
 * handler when the socket is closed. A relogin code opens the logout dialog, and an error code
 * toasts the server message.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.Socket.NoteSendData;
import com.bralatix.MyInformation.NoteItem;
import com.bralatix.MyInformation.message.SocketMessages;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/** 发送消息接口回调，完成后恢复发送按钮可点击 */
final class NoteSendClickableCallback extends JsonResponseCallback {
	private GameNoteDialogueActivity activity;

	NoteSendClickableCallback(GameNoteDialogueActivity context) {
		this.activity = context;
	}

	@Override
	public void onError(Request error, Exception e) {
		Toast.makeText(activity, R.string.network_connect_fail,
				Toast.LENGTH_SHORT).show();
		activity.sendButton.setClickable(true);
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(JSONObject response) {
		// Re-enabling the button before the try means a JSON or Gson failure below still restores
		// it.
		activity.sendButton.setClickable(true);
		activity.loadingView.setVisibility(View.GONE);
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) { // 发送成功
				response.toString();
				NoteSendData data = SocketMessages.getGson().fromJson(
						response.getString("data"), NoteSendData.class);
				NoteItem item = new NoteItem();
				// kk yields hours 1-24, so a send at 00:30 is shown as 24:30.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm");
				item.setTime(format.format(new Date()));
				item.setContent(data.getMessageContent());
				activity.noteList.add(item);
				activity.noteAdapter.notifyDataSetChanged();
				activity.inputEdit.setText("");
				activity.noteListView.scrollToItem(activity.noteList.size());
				GameNoteDialogueActivity.onNoteSent(activity);
				if (activity.webSocketClient.isConnected()) {
					activity.webSocketClient.send(SocketMessages
							.buildNoteSendMessage(data));
				} else {
					MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1103);
				}
			} else if (code.equals(AppConstants.CODE_RELOGIN)) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

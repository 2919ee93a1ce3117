/*
 * Handles the server reply to sending a note. On a success code it appends the note locally,
 * clears the input and forwards the sent data over the game websocket, or, if the socket is
 * closed, asks the application handler to deal with it. A relogin code opens the logout dialog, an
 * error code shows the server message, and a failed request shows a generic toast; each path hides
 * the loading view.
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

/** 发送接口回调 */
final class NoteSendCallback extends JsonResponseCallback {
	private GameNoteDialogueActivity activity;

	NoteSendCallback(GameNoteDialogueActivity context) {
		this.activity = context;
	}

	@Override
	public void onError(Request error, Exception e) {
		// 网络请求失败 关闭等待框框 提示用户
		Toast.makeText(activity,
				activity.getString(R.string.src_requestfail),
				Toast.LENGTH_SHORT).show();
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingView.setVisibility(View.GONE);
		try {
			// Both code and message are read before branching, so a reply missing either key goes
			// straight to the catch below with no toast.
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) { // 发送成功
				response.toString();
				NoteSendData data = SocketMessages.getGson().fromJson(
						response.getString("data"), NoteSendData.class);
				NoteItem item = new NoteItem();
				// kk gives hours 1-24, so a note sent at 00:05 is stamped 24:05; the time comes
				// from the device clock.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm");
				item.setTime(format.format(new Date()));
				item.setContent(data.getMessageContent());
				activity.noteList.add(item);
				activity.noteAdapter.notifyDataSetChanged();
				activity.inputEdit.setText("");

				activity.noteListView.scrollToItem(activity.noteList.size());
				GameNoteDialogueActivity.onNoteSent(activity);
				if (activity.webSocketClient.isConnected()) {
					activity.webSocketClient.send(SocketMessages.buildNoteSendMessage(data));
				} else { // websocket 未连接
					MyApplicationLike.getInstance().mHandler.sendEmptyMessage(1103);
				}
			} else if (code.equals(AppConstants.CODE_RELOGIN)) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.toString();
			e.printStackTrace();
		}
	}
}

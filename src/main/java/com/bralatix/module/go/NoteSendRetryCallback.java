/*
 * Handles the server reply to resending a note, hiding the loading view first on both a failed
 * request and a reply. On a success code the returned data becomes a new note stamped with the
 * device time and appended to the list, and the input is cleared. The data is then pushed over the
 * websocket, or, with the socket closed, message 1103 goes to the application handler. A relogin
 * code opens the logout dialog, an error code toasts the server's message, and any other code does
 * nothing.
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

/** 重发接口回调 */
final class NoteSendRetryCallback extends JsonResponseCallback {
	private GameNoteDialogueActivity activity;

	NoteSendRetryCallback(GameNoteDialogueActivity context) {
		this.activity = context;
	}

	@Override
	public void onError(Request error, Exception e) {
		// 网络请求失败 关闭等待框框 提示用户
		activity.loadingView.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_requestfail),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.loadingView.setVisibility(View.GONE);
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			// Success is tested by substring, before the relogin check, so any code containing N
			// takes this branch.
			if (code.contains("N")) { // 发送成功
				response.toString();
				NoteSendData data = SocketMessages.getGson().fromJson(
						response.getString("data"), NoteSendData.class);
				NoteItem item = new NoteItem();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm");
				item.setTime(format.format(new Date()));
				item.setContent(data.getMessageContent());
				activity.noteList.add(item);
				activity.noteAdapter.notifyDataSetChanged();
				activity.inputEdit.setText("");

				// Scrolling comes after notifyDataSetChanged so the new row is already in the
				// adapter.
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

/*
 * Loads the first page of notes. A success code replaces the activity's notes with the parsed
 * entries and refreshes the adapter and pager; E03000 shows the logout dialog, and other error
 * codes show the server's message.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.JsonResponseCallback;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONObject;

final class NoteListLoadCallback extends JsonResponseCallback {

	private NoteDialogueActivity activity;

	NoteListLoadCallback(NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {

		try {
			String code = response.getString("code");
			String message = response.getString("message");
			// Codes containing N count as success and are tested first, so they win over E; codes
			// with neither letter do nothing.
			if (code.contains("N")) {
				response.toString();
				if (response.has("data")) {
					JSONObject data = response.getJSONObject("data");
					JSONArray datas = data.getJSONArray("data");
					// Reached only after the nested data array is read, so a response lacking it
					// leaves the old notes in place.
					activity.notes.clear();

					for (int i = 0; i < datas.length(); i++) {
						JSONObject jsonObject = datas.getJSONObject(i);
						NoteItem noteItem = new NoteItem();
						if (jsonObject.has("createTime")) {
							try {
								String time = TimeUtil.convertTime(jsonObject
										.getString("createTime"));
								// Keeps characters 0–9 and 11–15 joined by a space. A result under
								// 16 characters throws outside the ParseException catch and stops
								// the page before the adapter is refreshed.
								noteItem.setTime(time.substring(0, 10) + " "
										+ time.substring(11, 16));
							} catch (ParseException e) {
								e.printStackTrace();
								noteItem.setTime("");
							}
						}

						if (jsonObject.has("messageType")) {
							noteItem.setType(jsonObject.getInt("messageType"));
						}
						if (jsonObject.has("messageContent")) {
							noteItem.setContent(jsonObject
									.getString("messageContent"));
						}

						if (jsonObject.has("fromUserId")) {
							noteItem.setSenderId(jsonObject
									.getString("fromUserId"));
						}

						if (jsonObject.has("messageId")) {
							noteItem.setMessageId(jsonObject
									.getString("messageId"));
						}

						if (jsonObject.has("fromUserName")) {
							jsonObject.getString("fromUserName");
						}

						if (jsonObject.has("fromAvatar")) {
							noteItem.setAvatar(jsonObject
									.getString("fromAvatar"));
						}

						// Inserting at index 0 reverses server order, so entries a, b, c end up as
						// c, b, a.
						activity.notes.add(0, noteItem);
					}

					activity.adapter.notifyDataSetChanged();
					activity.pager.setCount(activity.notes.size());
				}

				// Runs after every success code, even when there is no data.
				if (!MyApplicationLike.getInstance().sc.isConnected()) {
					MyApplicationLike.getInstance()
							.OpenSocketToReceiveMessage();
				}

			} else if (code.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT)
						.show();
			}

		} catch (Exception e) {
			// Any JSON failure, including a missing code or message key, is only logged.
			e.printStackTrace();
		}

	}

	@Override
	public void onError(com.squareup.okhttp.Request request, Exception e) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT)
				.show();
	}
}

/*
 * Loads an older page of notes and puts its entries before the activity's current list. The
 * pager's loading state is stopped first on both success and network error, and the same code
 * rules as the first-page load apply.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class NoteMoreLoadCallback extends JsonResponseCallback {

	private NoteDialogueActivity activity;

	NoteMoreLoadCallback(NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.pager.stopLoading();
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) {
				response.toString();
				if (response.has("data")) {
					JSONObject data = response.getJSONObject("data");
					JSONArray datas = data.getJSONArray("data");
					// Entry 0 is never read, so a page of zero or one entries shows the no-more
					// toast instead.
					if (datas.length() > 1) {
						for (int i = 1; i < datas.length(); i++) {
							JSONObject jsonObject = datas.getJSONObject(i);
							NoteItem noteItem = new NoteItem();
							if (jsonObject.has("createTime")) {
								// Uses the raw createTime without conversion, keeping characters
								// 0–9 and 11–15. A shorter value throws to the outer catch, which
								// leaves earlier entries added but the adapter not refreshed.
								noteItem.setTime(jsonObject.getString(
										"createTime").substring(0, 10)
										+ " "
										+ jsonObject.getString("createTime")
												.substring(11, 16));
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

							// Each entry goes to the front, so after the loop the page sits before
							// the existing notes in reverse server order.
							activity.notes.add(0, noteItem);
						}
						activity.adapter.notifyDataSetChanged();
						// Sets the count to the number of entries just added, so a page of 5 gives
						// 4.
						activity.pager.setCount(datas.length() - 1);
					} else {
						Toast.makeText(
								activity,
								activity.getString(R.string.myinformation_note_note_more_null),
								Toast.LENGTH_SHORT).show();
					}

				}

			} else if (code.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT)
						.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(com.squareup.okhttp.Request request, Exception e) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT)
				.show();
		activity.pager.stopLoading();
	}
}

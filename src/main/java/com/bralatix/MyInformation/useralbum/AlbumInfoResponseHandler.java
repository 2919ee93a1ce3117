/*
 * Handles the album-info reply. When the code contains "N", it copies whichever counters appear
 * under "data" into the activity and refreshes its adapter. "E03000" opens the logout dialog, and
 * any other code containing "E" shows the server message in a toast.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.util.LogoutHelper;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/** 专辑信息JSON响应处理 */
final class AlbumInfoResponseHandler extends JsonResponseCallback {
	private AlbumActivity activity;

	AlbumInfoResponseHandler(AlbumActivity album_activity) {
		activity = album_activity;
	}

	@Override
	public final void onError(Request error, Exception e) {
	}

	@Override
	public final void onSuccess(JSONObject json) {
		try {
			String code = json.getString("code");
			String message = json.getString("message");
			// Success is tested by substring, so any code holding an "N" counts. "E03000" is
			// checked before the generic "E" branch so that it is not reduced to a toast.
			if (code.contains("N")) {
				json.toString();
				if (json.has("data")) {
					JSONObject jsonObject = json.getJSONObject("data");
					// Each counter is optional, and an absent key keeps the activity's previous
					// value.
					if (jsonObject.has("shareArticleCount")) {
						activity.shareArticleCount = jsonObject.getInt("shareArticleCount");
					}
					if (jsonObject.has("followingCount")) {
						activity.followingCount = jsonObject.getInt("followingCount");
					}
					if (jsonObject.has("followerCount")) {
						activity.followerCount = jsonObject.getInt("followerCount");
					}
					if (jsonObject.has("isFollowing")) {
						activity.isFollowing = jsonObject.getInt("isFollowing");
					}
					activity.adapter.notifyDataSetChanged();
				}
			} else if (code.equals("E03000")) {
				LogoutHelper.showLogoutDialog(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

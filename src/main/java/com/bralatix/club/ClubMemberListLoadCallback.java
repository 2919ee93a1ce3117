/*
 * Receives the member list response for ClubMemberListActivity. The progress layout is hidden on
 * either outcome. On success, the whole JSON goes to onMembersLoaded without any check of the
 * response code here.
 */
package com.bralatix.club;

import android.view.View;

import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 车队成员拾取加载回调
 */
final class ClubMemberListLoadCallback extends JsonResponseCallback {
	private ClubMemberListActivity activity;

	ClubMemberListLoadCallback(ClubMemberListActivity ctx) {
		super();
		this.activity = ctx;
	}

	@Override
	public void onError(com.squareup.okhttp.Request request, Exception exc) {
		// A failure only hides the spinner: no message is shown and the list stays as it was.
		this.activity.progressLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onSuccess(JSONObject json) {
		json.toString();
		this.activity.progressLayout.setVisibility(View.GONE);
		this.activity.onMembersLoaded(json);
	}
}

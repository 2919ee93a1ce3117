/*
 * Receives the refresh response for ClubMemberActivity. The progress layout is hidden on either
 * outcome. On success, the whole JSON goes to onRefreshResult, with no check of the response code
 * here.
 */
package com.bralatix.club;

import android.view.View;

import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 俱乐部成员加载回调
 */
final class ClubMemberLoadCallback extends JsonResponseCallback {
    /**
     * 俱乐部成员活动
     */
    private ClubMemberActivity activity;

    /**
     * 俱乐部成员加载回调的构造方法
     */
    ClubMemberLoadCallback(ClubMemberActivity act) {
        this.activity = act;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception exc) {
        // A failure only hides the spinner, with no message, so the list keeps whatever it showed
        // before.
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject json) {
    	json.toString();
        this.activity.progressLayout.setVisibility(View.GONE);
        this.activity.onRefreshResult(json);
    }

}

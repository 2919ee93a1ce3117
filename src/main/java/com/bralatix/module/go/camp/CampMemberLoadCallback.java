/*
 * Hides the progress layout of CampMemberActivity when the member list request returns. On success
 * the full JSON reply goes to refreshMembers; on failure the list stays as it was.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 战队成员列表回调
 */
final class CampMemberLoadCallback extends JsonResponseCallback {

    private CampMemberActivity activity;

    CampMemberLoadCallback(CampMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        response.toString();
        activity.progressLayout.setVisibility(View.GONE);
        activity.refreshMembers(response);
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressLayout.setVisibility(View.GONE);
    }
}

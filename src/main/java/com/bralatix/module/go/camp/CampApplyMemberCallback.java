/*
 * Hides the progress layout of CampApplyMemberActivity once the applicant list request ends. On
 * success the whole JSON reply goes to onMemberListResult for parsing; a failure only hides the
 * layout and leaves the current list as it was.
 */
package com.bralatix.module.go.camp;

import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 申请成员列表回调
 */
final class CampApplyMemberCallback extends JsonResponseCallback {

    private CampApplyMemberActivity activity;

    CampApplyMemberCallback(CampApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        response.toString();
        activity.progressLayout.setVisibility(View.GONE);
        activity.onMemberListResult(response);
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.progressLayout.setVisibility(View.GONE);
    }
}

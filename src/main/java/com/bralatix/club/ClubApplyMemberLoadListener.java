package com.bralatix.club;

import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Reply to the pending applications request.
 */
final class ClubApplyMemberLoadListener extends JsonResponseCallback {
    private ClubApplyMemberActivity activity;

    ClubApplyMemberLoadListener(ClubApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.activity.progressLayout.setVisibility(View.GONE);
        this.activity.loadMembers(response);
    }
}

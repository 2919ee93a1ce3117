package com.bralatix.club;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Reply to the pending join applications request of the club list screen.
 */
final class ClubInfoResponseListener extends JsonResponseCallback {
    private ClubActivity activity;

    ClubInfoResponseListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.activity.loadApplyMembers(response);
    }
}

/*
 * Callback for a camp refresh request. A successful reply's JSON is passed unchanged to the detail
 * activity's parseApplyMembers, while a request failure causes no visible change.
 */
package com.bralatix.module.go.camp;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class RefreshCampCallback extends JsonResponseCallback {
    private CampDetailActivity activity;

    RefreshCampCallback(CampDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        activity.parseApplyMembers(response);
    }
}

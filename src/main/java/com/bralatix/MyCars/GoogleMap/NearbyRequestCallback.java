/*
 * Result callback for the nearby request. A success passes the JSON and the retry flag to the
 * activity's handleNearbyResponse. An error issues the request again with the same flag, unless
 * the activity's stopped field is set.
 */
package com.bralatix.MyCars.GoogleMap;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class NearbyRequestCallback extends JsonResponseCallback {
    private NearbyActivityWithGoogle activity;
    private boolean retryOnFailure;

    NearbyRequestCallback(NearbyActivityWithGoogle activity, boolean retryOnFailure) {
        this.activity = activity;
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public final void onError(Request requestError, Exception e) {
        // Without this check, each error would keep starting a new request after the screen has
        // stopped.
        if (!activity.stopped) {
            activity.requestNearby(retryOnFailure);
        }
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        activity.handleNearbyResponse(jsonObject, retryOnFailure);
    }
}

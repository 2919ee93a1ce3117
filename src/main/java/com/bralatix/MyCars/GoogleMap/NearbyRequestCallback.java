package com.bralatix.MyCars.GoogleMap;

import com.c.a.ab;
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
    public final void onError(ab requestError, Exception e) {
        if (!activity.isPaused) {
            activity.requestNearby(retryOnFailure);
        }
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        activity.parseNearbyResponse(jsonObject, retryOnFailure);
    }
}

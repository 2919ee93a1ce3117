/*
 * Completes a nearby-users request for NearbyActivity, passing the JSON to parseNearby with the
 * refresh flag given at construction.
 */
package com.bralatix.Play;

import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

final class NearbyRequestCallback extends JsonResponseCallback {
    private NearbyActivity activity;
    private boolean isRefresh;

    NearbyRequestCallback(NearbyActivity owner, boolean isRefresh) {
        this.activity = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        this.activity.parseNearby(response, this.isRefresh);
        response.toString();
    }

    @Override
    public final void onError(Request requestError, Exception exception) {
        // On error the same request is repeated with the same refresh flag until one succeeds or
        // the activity is paused.
        if (!this.activity.paused) {
            this.activity.loadNearby(this.isRefresh);
        }
    }
}

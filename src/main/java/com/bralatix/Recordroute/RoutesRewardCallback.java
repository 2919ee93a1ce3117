/*
 * Handles the text reply to the routes reward request. The body is parsed as a JSON object and
 * passed to the activity's refreshMembers. A body that is not valid JSON is only logged with its
 * stack trace, and errors do nothing. onFinish hides the activity's progress layout.
 */
package com.bralatix.Recordroute;

import android.content.Context;
import android.view.View;

import com.bralatix.util.http.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class RoutesRewardCallback extends RequestCallback {
    private RoutesRewardListActivity activity;

    RoutesRewardCallback(RoutesRewardListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request) {
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            activity.refreshMembers(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        activity.mProgressLayout.setVisibility(View.GONE);
    }
}

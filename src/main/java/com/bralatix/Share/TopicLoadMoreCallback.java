/*
 * Receives the JSON reply of a load-more request. On both failure and success it first ends the
 * pull-to-refresh indicator on the activity's list view, then either shows a toast or hands the
 * reply to onLoadMoreResponse.
 */
package com.bralatix.Share;

import com.bralatix.util.http.JsonResponseCallback;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.HttpUtil;

import org.json.JSONObject;

final class TopicLoadMoreCallback extends JsonResponseCallback {

    private TopicActivity activity;

    TopicLoadMoreCallback(TopicActivity topicActivity) {
        activity = topicActivity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception e) {
        activity.listView.onRefreshComplete();
        Toast.makeText(activity, activity.getString(R.string.src_loadmorefail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        // Completing the refresh before onLoadMoreResponse means the list leaves its loading state
        // even if handling the reply throws.
        activity.listView.onRefreshComplete();
        activity.onLoadMoreResponse(response);
    }
}

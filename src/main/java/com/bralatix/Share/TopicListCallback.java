/*
 * Receives the JSON reply of the topic list request: a failure shows a short toast, and a success
 * is handed to the activity's onRefreshResponse. Unlike TopicLoadMoreCallback, it does not call
 * onRefreshComplete on the list view.
 */
package com.bralatix.Share;

import com.bralatix.util.http.JsonResponseCallback;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.HttpUtil;

import org.json.JSONObject;

/**
 * 获取动态列表的请求回调
 */
final class TopicListCallback extends JsonResponseCallback {

    private TopicActivity activity;

    TopicListCallback(TopicActivity topicActivity) {
        activity = topicActivity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        activity.onRefreshResponse(response);
    }
}

/*
 * Completes a page load: finishLoading(page) runs on both outcomes, and on success the list is
 * made visible before the activity parses the result with handleRefreshResult.
 */
package com.bralatix.Share.comment;

import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Description 加载页面
 *
 */
final class LoadPageCallback extends JsonResponseCallback {
    private CommentListActivity activity;
    private int page;

    LoadPageCallback(CommentListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onError(Request error, Exception e) {
        activity.finishLoading(page);
    }

    @Override
    public void onSuccess(JSONObject result) {
        activity.finishLoading(page);
        activity.refreshListView.setVisibility(View.VISIBLE);
        activity.handleRefreshResult(result, page);
    }
}

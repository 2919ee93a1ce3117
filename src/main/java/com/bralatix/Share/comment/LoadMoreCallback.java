/*
 * Completes a load-more request for page: the refresh indicator is closed in both outcomes so the
 * pull-up gesture ends, then a failure shows a toast and a success hands the JSON and page to the
 * activity's handleLoadMoreResult.
 */
package com.bralatix.Share.comment;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Description  加载更多回调
 */
final class LoadMoreCallback extends JsonResponseCallback {
    private CommentListActivity activity;
    private int page;

    LoadMoreCallback(CommentListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onError(Request error, Exception e) {
        activity.refreshListView.onRefreshComplete();
        Toast.makeText(activity, activity.getString(R.string.src_loadmorelistfail),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject result) {
        result.toString();
        activity.refreshListView.onRefreshComplete();
        activity.handleLoadMoreResult(result, page);
    }
}

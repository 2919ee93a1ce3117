/*
 * Finishes a load-more request on ClubMemberActivity. The list's refresh state is ended whatever
 * the outcome. A failure shows the load-more-failed toast, and a success hands the JSON to
 * onLoadMoreResult.
 */
package com.bralatix.club;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 车队成员加载更多回调
 */
final class ClubMemberLoadMoreCallback extends JsonResponseCallback {
    private ClubMemberActivity activity;

    ClubMemberLoadMoreCallback(ClubMemberActivity act) {
        this.activity = act;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception exc) {
        // The refresh state is also ended on failure, so the list leaves its loading state and can
        // be pulled again.
        this.activity.listView.onRefreshComplete();
        Toast.makeText(this.activity, R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject json) {
        this.activity.listView.onRefreshComplete();
        json.toString();
        this.activity.listView.onRefreshComplete();
        this.activity.onLoadMoreResult(json);
    }
}

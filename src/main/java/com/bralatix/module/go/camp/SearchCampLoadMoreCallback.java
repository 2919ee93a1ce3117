/*
 * Closes one page load started by CampListScrollListener. Each outcome clears isLoading and
 * removes the list footer, so the next scroll to the end can start another load. Success appends
 * the reply through appendCamps, and failure shows a toast.
 */
package com.bralatix.module.go.camp;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 加载更多
 */
final class SearchCampLoadMoreCallback extends JsonResponseCallback {
    private SearchCampActivity activity;

    SearchCampLoadMoreCallback(SearchCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        response.toString();
        // 把加载layout删除掉
        activity.isLoading = false;

        activity.listView.removeFooterView(activity.footerView);
        activity.appendCamps(response);
    }

    @Override
    public void onError(Request request, Exception exception) {
        Toast.makeText(activity, R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
        activity.isLoading = false;
        activity.listView.removeFooterView(activity.footerView);
    }
}

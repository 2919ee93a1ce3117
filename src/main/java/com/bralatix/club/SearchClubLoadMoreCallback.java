/*
 * Ends a load-more request for the club search. In both outcomes the loading flag is cleared and
 * the footer removed, so the next scroll to the bottom can load again. Success passes the reply to
 * onLoadMoreResult, and failure shows a toast.
 */
package com.bralatix.club;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class SearchClubLoadMoreCallback extends JsonResponseCallback {
    private SearchClubActivity activity;

    SearchClubLoadMoreCallback(SearchClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request request, Exception e) {
        Toast.makeText(activity, R.string.src_loadmorelistfail,
                Toast.LENGTH_SHORT).show();
        activity.loading = false;
        activity.listView.removeFooterView(activity.footerView);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        jsonObject.toString();
        activity.loading = false;
        activity.listView.removeFooterView(activity.footerView);
        activity.onLoadMoreResult(jsonObject);
    }
}

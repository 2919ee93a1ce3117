package com.bralatix.module.go.camp;

import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 战队成员列表加载更多回调
 */
final class CampMemberLoadMoreCallback extends JsonResponseCallback {

    private CampMemberActivity activity;

    CampMemberLoadMoreCallback(CampMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // onRefreshComplete() runs both before and after the response is read, and again on error, so each outcome
        // ends the list's loading state.
        activity.listView.onRefreshComplete();
        response.toString();
        activity.listView.onRefreshComplete();
        activity.appendMembers(response);
    }

    @Override
    public void onError(Request request, Exception exception) {
        activity.listView.onRefreshComplete();
        // A failed page shows only a toast and leaves the members already loaded untouched.
        Toast.makeText(activity, R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
    }
}

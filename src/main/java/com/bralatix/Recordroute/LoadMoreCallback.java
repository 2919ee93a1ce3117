/*
 * Handles the JSON reply to a load-more request on the routes reward list. Either way the
 * pull-to-refresh spinner is stopped first. A failure then shows a short toast, and a success
 * passes the parsed object to the activity's appendMembers.
 */
package com.bralatix.Recordroute;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

final class LoadMoreCallback extends JsonResponseCallback {
    private RoutesRewardListActivity activity;

    LoadMoreCallback(RoutesRewardListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(com.squareup.okhttp.Request errorCode, Exception e) {
        activity.mListV.onRefreshComplete();

        Toast.makeText(activity, R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.mListV.onRefreshComplete();
        activity.appendMembers(response);
    }
}

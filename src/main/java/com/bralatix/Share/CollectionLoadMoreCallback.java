package com.bralatix.Share;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Appends the next page of collections; the list's loading state ends either way.
 */
final class CollectionLoadMoreCallback extends JsonResponseCallback {
    private MyCollectionActivity activity;

    CollectionLoadMoreCallback(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception e) {
        activity.listView.onRefreshComplete();
        Toast.makeText(activity, activity.getString(R.string.src_loadmorefail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        activity.listView.onRefreshComplete();
        activity.parseLoadMoreResponse(response);
    }
}

package com.bralatix.Share;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Shows the first page of the collections; a failed request only toasts.
 */
final class CollectionListCallback extends JsonResponseCallback {
    private MyCollectionActivity activity;

    CollectionListCallback(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception e) {
        Toast.makeText(activity, activity.getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        activity.parseRefreshResponse(response);
    }
}

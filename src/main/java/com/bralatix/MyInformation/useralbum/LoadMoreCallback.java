/*
 * Handles the reply to a load-more request for AlbumActivity. Both outcomes first stop the
 * pull-to-refresh indicator with onRefreshComplete. On success the JSON goes to
 * showLoadMoreResult; on error a toast reports the failure and the list is left as it was.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONObject;

/**
 * 加载更多回调
 */
final class LoadMoreCallback extends JsonResponseCallback {
    private AlbumActivity activity;

    LoadMoreCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception exception) {
        activity.refreshListView.onRefreshComplete(); // 加载刷新完数据后调用这个方法
        Toast.makeText(activity, activity.getString(R.string.src_loadmorefail), Toast.LENGTH_SHORT)
             .show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        // Called before showLoadMoreResult, so the indicator has already stopped even if handling
        // the result throws.
        activity.refreshListView.onRefreshComplete(); // 加载刷新完数据后调用这个方法

        activity.showLoadMoreResult(response);
    }
}

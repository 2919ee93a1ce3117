/*
 * Handles the reply to an album-list request by writing the outcome into AlbumActivity's fields.
 * On success it clears loadFailed and passes the JSON to showRefreshResult. On error it sets
 * loadFailed, may fall back to the user's own saved JSON, and shows a failure toast.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.http.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新相册列表回调
 */
final class AlbumListCallback extends JsonResponseCallback {
    private AlbumActivity activity;

    AlbumListCallback(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error, Exception exception) {
        activity.loadFailed = true;
        // The fallback runs only when shareList holds exactly one entry, and then only for the
        // user's own album.
        if (activity.shareList.size() == 1) { // 没有缓存数据，读取自己的缓存数据
            try {
                if (activity.isSelf) {
                    // The preferences string is parsed at most once and kept in cachedJson for
                    // later failures. Malformed JSON ends in the catch below, so nothing is shown.
                    if (activity.cachedJson == null) {
                        activity.cachedJson = new JSONObject(new AppPreferences(activity,
                                                                         AppConstants.userName).getMy());
                    }
                    activity.showRefreshResult(activity.cachedJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The toast appears on every error, even when cached data was shown.
        Toast.makeText(activity, activity.getString(R.string.src_getlistfail), Toast.LENGTH_SHORT)
             .show();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        activity.loadFailed = false; // 加载完数据，设标志位

        activity.showRefreshResult(response);
    }
}

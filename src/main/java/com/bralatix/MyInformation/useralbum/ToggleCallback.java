/*
 * Handles the string reply to a request that toggles AlbumActivity.isFollowing. The response is
 * parsed with Gson into ErrorNodeMessage, and its message is shown as a toast on every success.
 * Only code "N00000" flips isFollowing and refreshes the list adapter. onStart and onError do
 * nothing.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Context;

import com.google.gson.Gson;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

/**
 * 切换状态回调
 */
final class ToggleCallback extends RequestCallback {
    private AlbumActivity activity;

    ToggleCallback(AlbumActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(String response) {
        ErrorNodeMessage errorNodeMessage = new Gson().fromJson(response, ErrorNodeMessage.class);
        ToastUtil.showToast(activity, errorNodeMessage.message);
        if ("N00000".equals(errorNodeMessage.code)) {
            // Any value other than 0 becomes 0, so 0 becomes 1 and both 1 and 2 become 0.
            if (activity.isFollowing == 0) {
                activity.isFollowing = 1;
            } else {
                activity.isFollowing = 0;
            }
            // The adapter is redrawn only after a flip, so rows reflect the new value.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(com.squareup.okhttp.Request error) {
    }
}

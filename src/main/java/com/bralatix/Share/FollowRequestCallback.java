/*
 * Handles the server reply to the follow request sent from ShareMenuClickListener. The JSON
 * becomes an ErrorNodeMessage, its message is shown as a toast, and a success code flips the
 * post's following flag between 0 and 1.
 */
package com.bralatix.Share;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.google.gson.Gson;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class FollowRequestCallback extends RequestCallback {

    private ShareMenuClickListener parent;

    FollowRequestCallback(ShareMenuClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onSuccess(String r) {
        Gson gson = new Gson();
        ErrorNodeMessage info = gson.fromJson(r, ErrorNodeMessage.class);
        ToastUtil.showToast(parent.adapter.activity, info.message);
        // A code other than N00000 leaves the flag untouched; the toast is shown either way.
        if ("N00000".equals(info.code)) {
            if (parent.shareData.getIsFollowing() == 0) {
                parent.shareData.setIsFollowing(1);
            } else {
                parent.shareData.setIsFollowing(0);
            }
        }
    }

    @Override
    public void onError(Request r) {

    }

    @Override
    public void onFinish() {

    }
}

/*
 * Handles the server's reply to a follow request sent by ShareActionDialogListener. It parses the
 * JSON body, shows its message as a toast, and on success flips the following flag on the
 * ShareData held by that listener.
 */
package com.bralatix.Share;

import android.content.Context;

import com.google.gson.Gson;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;
import com.squareup.okhttp.Request;

final class FollowResponseCallback extends RequestCallback {
    private ShareActionDialogListener parentListener;

    FollowResponseCallback(ShareActionDialogListener parentListener, Context activity) {
        super(activity);
        this.parentListener = parentListener;
    }

    @Override
    public final void onSuccess(String response) {
        ErrorNodeMessage errorData = new Gson().fromJson(response, ErrorNodeMessage.class);
        ToastUtil.showToast(this.parentListener.holder.fragment.getActivity(), errorData.message);
        // Only "N00000" changes local state, so the flag follows the server. Any nonzero value
        // counts as following, so 0 becomes 1 and 1 or 2 becomes 0.
        if ("N00000".equals(errorData.code)) {
            if (this.parentListener.shareData.getIsFollowing() == 0) {
                this.parentListener.shareData.setIsFollowing(1);
            } else {
                this.parentListener.shareData.setIsFollowing(0);
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(Request request) {
    }
}

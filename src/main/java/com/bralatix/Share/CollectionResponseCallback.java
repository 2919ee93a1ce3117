/*
 * Handles the server's reply to a collect request sent by ShareActionDialogListener. It parses the
 * JSON body, shows its message as a toast, and on success flips the collection flag on the
 * ShareData held by that listener.
 */
package com.bralatix.Share;

import android.content.Context;

import com.google.gson.Gson;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;
import com.squareup.okhttp.Request;

final class CollectionResponseCallback extends RequestCallback {
    private ShareActionDialogListener parentListener;

    CollectionResponseCallback(ShareActionDialogListener parentListener, Context activity) {
        super(activity);
        this.parentListener = parentListener;
    }

    @Override
    public final void onSuccess(String response) {
        ErrorNodeMessage errorData = new Gson().fromJson(response, ErrorNodeMessage.class);
        ToastUtil.showToast(this.parentListener.holder.fragment.getActivity(), errorData.message);
        // Only the "N00000" code changes local state, so the flag moves only when the server
        // confirms it. Any nonzero value is treated as collected, so 0 becomes 1 and 1 or 2
        // becomes 0.
        if ("N00000".equals(errorData.code)) {
            if (this.parentListener.shareData.getIsCollection() == 0) {
                this.parentListener.shareData.setIsCollection(1);
            } else {
                this.parentListener.shareData.setIsCollection(0);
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

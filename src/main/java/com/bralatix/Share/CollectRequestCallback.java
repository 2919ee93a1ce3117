/*
 * Handles the server reply to the collect request sent from ShareMenuClickListener. The JSON is
 * parsed into an ErrorNodeMessage, its message is shown as a toast, and on success the post's
 * collection flag in the shared ShareData flips between 0 and 1.
 */
package com.bralatix.Share;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.google.gson.Gson;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class CollectRequestCallback extends RequestCallback {

    private ShareMenuClickListener parent;

    CollectRequestCallback(ShareMenuClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onSuccess(String r) {
        Gson gson = new Gson();
        ErrorNodeMessage info = gson.fromJson(r, ErrorNodeMessage.class);
        ToastUtil.showToast(parent.adapter.activity, info.message);
        // Only a reply code of N00000 flips the flag. Any other code leaves it unchanged, but the
        // toast is still shown.
        if ("N00000".equals(info.code)) {
            if (parent.shareData.getIsCollection() == 0) {
                parent.shareData.setIsCollection(1);
            } else {
                parent.shareData.setIsCollection(0);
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

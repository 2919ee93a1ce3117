/*
 * Handles the server reply to a block-user request posted from the comment menu: it parses the
 * body as an ErrorNodeMessage, always toasts its message, and only on code N00000 flips the
 * activity's blockUserState, reaching the activity through the menu listener's adapter.
 */
package com.bralatix.Share.comment;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.google.gson.Gson;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

/**
 * 拉黑回调
 *
 */
final class BlockUserCallback extends RequestCallback {
    private CommentMenuClickListener menuListener;

    BlockUserCallback(CommentMenuClickListener menuListener, Context context) {
        super(context);
        this.menuListener = menuListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        ErrorNodeMessage errorNodeMessage = new Gson().fromJson(result, ErrorNodeMessage.class);
        ToastUtil.showToast(menuListener.owner.activity, errorNodeMessage.message);
        if ("N00000".equals(errorNodeMessage.code)) {
            // A toggle, not a set: 0 becomes 1, and 1 or any other value becomes 0, so each
            // successful reply reverses the stored state.
            if (menuListener.owner.activity.blockUserState == 0) {
                menuListener.owner.activity.blockUserState = 1;
            } else {
                menuListener.owner.activity.blockUserState = 0;
            }
        }
    }

    @Override
    public void onError(Request error) {

    }
}

/*
 * Handles the result of a comment-list HTTP request for CommentListActivity. It hides the
 * activity's progress view when the request starts. On success it parses the reply into an
 * ErrorNodeMessage with the activity's Gson, shows the reply's message, and refreshes the list
 * when the reply code matches the success code.
 */
package com.bralatix.Share.comment;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.RequestCallback;

final class CommentHttpCallback extends RequestCallback {

    private CommentListActivity       activity;

    CommentHttpCallback(CommentListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // 隐藏加载视图
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Request error) {
    }

    @Override
    public final void onSuccess(String result) {
        // 解析返回的json
        ErrorNodeMessage errorBean = activity.gson.fromJson(result, ErrorNodeMessage.class);
        ToastUtil.showToast(activity, errorBean.message);
        if (errorBean.code.equals(AppConstants.SUCCESS_CODE))
            activity.refreshList(3);
    }
}

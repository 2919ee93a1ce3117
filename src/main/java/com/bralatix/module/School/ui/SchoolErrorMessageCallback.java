/*
 * Handles a request whose reply is a plain message, for SchoolClassMainActivity. The JSON is read
 * as an ErrorNodeMessage and its message is shown as a toast. Then the course detail is loaded
 * again. onFinish hides the progress layout.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class SchoolErrorMessageCallback extends RequestCallback {

    private SchoolClassMainActivity activity;

    SchoolErrorMessageCallback(SchoolClassMainActivity schoolClassMainActivity, Context context) {
        super(context);
        this.activity = schoolClassMainActivity;
    }

    @Override
    public final void onSuccess(String s) {
        //弹出ErrorNode的提示
        ErrorNodeMessage nodeMessage = this.activity.gson.fromJson(s, ErrorNodeMessage.class);
        ToastUtil.showToast(this.activity, nodeMessage.message);
        this.activity.loadCourseDetail();
    }

    @Override
    public final void onError(com.squareup.okhttp.Request requestError) {

    }

    @Override
    public final void onFinish() {
        this.activity.mProgressLayout.setVisibility(View.GONE);
    }
}

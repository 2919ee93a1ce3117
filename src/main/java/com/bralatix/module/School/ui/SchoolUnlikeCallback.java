/*
 * Handles a successful unlike request. It toasts the server's message, then updates the cached
 * course detail without a refetch: isLiked is set to 0 and likeCount drops by one. The counts are
 * then redrawn. onFinish hides the progress layout; errors are otherwise ignored.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

final class SchoolUnlikeCallback extends RequestCallback {

    private SchoolClassMainActivity activity;

    SchoolUnlikeCallback(SchoolClassMainActivity schoolClassMainActivity, Context context) {
        super(context);
        this.activity = schoolClassMainActivity;
    }

    @Override
    public final void onSuccess(String s) {
        ErrorNodeMessage nodeMessage = this.activity.gson.fromJson(s, ErrorNodeMessage.class);
        ToastUtil.showToast(this.activity, nodeMessage.message);
        this.activity.courseDetail.getData().setIsLiked(0);
        // For example, a count of 8 becomes 7, reversing what SchoolLikeCallback does.
        this.activity.courseDetail.getData().setLikeCount(this.activity.courseDetail.getData().getLikeCount() - 1);
        SchoolClassMainActivity.updateLikeAndCommentCount(this.activity);
    }

    @Override
    public final void onError(com.squareup.okhttp.Request requestError) {

    }

    @Override
    public final void onFinish() {
        this.activity.mProgressLayout.setVisibility(View.GONE);
    }
}

/*
 * Handles a successful like request. It shows the server's message, then updates the cached course
 * detail locally instead of refetching it: isLiked is set to 1 and likeCount rises by one. The
 * counts are then redrawn. onFinish hides the progress layout; errors do nothing more.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

/**
 * 点赞回调类
 */
final class SchoolLikeCallback extends RequestCallback {

    private SchoolClassMainActivity activity;

    SchoolLikeCallback(SchoolClassMainActivity schoolClassMainActivity, Context context) {
        super(context);
        this.activity = schoolClassMainActivity;
    }

    @Override
    public final void onSuccess(String s) {
        ErrorNodeMessage nodeMessage = this.activity.gson.fromJson(s, ErrorNodeMessage.class);
        ToastUtil.showToast(this.activity, nodeMessage.message);
        this.activity.courseDetail.getData().setIsLiked(1);
        // For example, a count of 7 becomes 8; SchoolUnlikeCallback applies the reverse step.
        this.activity.courseDetail.getData().setLikeCount(this.activity.courseDetail.getData().getLikeCount() + 1);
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

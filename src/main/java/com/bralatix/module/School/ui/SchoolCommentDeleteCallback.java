/*
 * Handles the response to a comment-delete request for SchoolClassMainActivity. On success it
 * removes the deleted comment from the course detail's in-memory comment list and refreshes the
 * adapter, so the screen updates without a refetch. onFinish hides the progress layout whatever
 * the outcome.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolCommentReplyBean;
import com.bralatix.util.http.RequestCallback;

/**
 * 删除评论回调
 */
final class SchoolCommentDeleteCallback extends RequestCallback {

    private SchoolClassMainActivity activity;
    private SchoolCommentReplyBean bean;

    SchoolCommentDeleteCallback(SchoolClassMainActivity schoolClassMainActivity, Context context, SchoolCommentReplyBean schoolCommentReplyBean) {
        super(context);
        this.activity = schoolClassMainActivity;
        this.bean = schoolCommentReplyBean;
    }

    @Override
    public final void onSuccess(String s) {
        //刷新评论
        this.activity.courseDetail.getData().getCommentInfo().remove(this.bean.getPosition());
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(com.squareup.okhttp.Request requestError) {

    }

    @Override
    public final void onFinish() {
        this.activity.mProgressLayout.setVisibility(View.GONE);
    }
}

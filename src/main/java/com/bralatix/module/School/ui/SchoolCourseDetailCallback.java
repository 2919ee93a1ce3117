/*
 * Handles the course-detail response for SchoolClassMainActivity. It parses the JSON into a
 * SchoolCourseDetailBean and stores it on the activity. From that bean it then fills the detail
 * views, the like and comment counts, and the adapter. onFinish hides the progress layout whatever
 * the outcome; errors are otherwise ignored.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolCourseDetailBean;
import com.bralatix.util.http.RequestCallback;

final class SchoolCourseDetailCallback extends RequestCallback {

    private SchoolClassMainActivity activity;

    SchoolCourseDetailCallback(SchoolClassMainActivity schoolClassMainActivity, Context context) {
        super(context);
        this.activity = schoolClassMainActivity;
    }

    @Override
    public final void onSuccess(String s) {
        //解析数据，给布局填充数据
        this.activity.courseDetail = this.activity.gson.fromJson(s, SchoolCourseDetailBean.class);
        SchoolClassMainActivity.showCourseDetail(this.activity);
        SchoolClassMainActivity.updateLikeAndCommentCount(this.activity);
        //更新课程详情
        this.activity.adapter.setCourseDetail(activity.courseDetail);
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

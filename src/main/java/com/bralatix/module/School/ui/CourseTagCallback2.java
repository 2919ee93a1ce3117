/*
 * Stores the course-tag list parsed from the response in the shared MyApplicationLike instance and
 * hands the same object to the activity. On a request error it asks the activity to load the tags
 * again.
 */
package com.bralatix.module.School.ui;

import android.content.Context;

import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

final class CourseTagCallback2 extends RequestCallback {

    CourseTagCallback2(SchoolActivity activityRef, Context context) {
        super(context);
        this.activity = activityRef;
    }

    @Override
    public final void onSuccess(String jsonString) {
        MyApplicationLike mLike = MyApplicationLike.getInstance();
        mLike.mCourseTagList = this.activity.gson.fromJson(jsonString, CourseTagList.class);
        MyApplicationLike impl = MyApplicationLike.getInstance();
        // The activity reads the tags back from the application object, so both references point
        // to the same parsed list.
        this.activity.courseTagList = impl.mCourseTagList;
    }

    @Override
    public final void onFinish() {}

    @Override
    public final void onError(com.squareup.okhttp.Request error) {
        this.activity.loadCourseTags();
    }

    private SchoolActivity activity;
}

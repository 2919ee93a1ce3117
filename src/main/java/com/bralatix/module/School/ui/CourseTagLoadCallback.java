/*
 * Handles the reply to a course-tag request for SchoolFragment. A successful body is parsed with
 * the fragment's Gson into a CourseTagList, stored on the application-wide MyApplicationLike
 * instance, and shared with the fragment.
 */
package com.bralatix.module.School.ui;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

final class CourseTagLoadCallback extends RequestCallback {
    private SchoolFragment fragment;

    CourseTagLoadCallback(SchoolFragment fragment,Context mContext) {
        super(mContext);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String responseStr) {
        MyApplicationLike.getInstance().mCourseTagList =
                fragment.gson.fromJson(responseStr, CourseTagList.class);
        fragment.courseTagList = MyApplicationLike.getInstance().mCourseTagList;
    }

    @Override
    public final void onFinish() {}

    @Override
    public final void onError(Request mError) {
        // On every error, asks the fragment to load the tags again through loadCourseTags.
        fragment.loadCourseTags();
    }
}

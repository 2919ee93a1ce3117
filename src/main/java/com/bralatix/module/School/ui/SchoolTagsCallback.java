/*
 * Loads the course tag list for SchoolPublishActivity. On success it parses the JSON into a
 * CourseTagList, caches it in MyApplicationLike's mCourseTagList and on the activity, then builds
 * the tag adapters. onFinish hides the progress layout.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.http.RequestCallback;

final class SchoolTagsCallback extends RequestCallback {

  private SchoolPublishActivity activity;

  SchoolTagsCallback(SchoolPublishActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public final void onSuccess(String jsonStr) {
    MyApplicationLike.getInstance().mCourseTagList = MyApplicationLike.getInstance().mGson.fromJson(jsonStr, CourseTagList.class);
    activity.courseTagList = MyApplicationLike.getInstance().mCourseTagList;
    activity.initTagAdapters();
  }

  @Override
  public final void onFinish() {
    activity.mProgressLayout.setVisibility(View.GONE);
  }

  @Override
  public final void onError(Request request) {
    // On error it calls loadCourseTags again; no attempt count is kept here.
    activity.loadCourseTags();
  }
}

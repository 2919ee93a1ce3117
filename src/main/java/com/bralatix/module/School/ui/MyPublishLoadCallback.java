/*
 * Applies one page of MyPubslishActivity's course list from a JSON reply. Page 0 replaces the list
 * and resets pageLoaded to 1, and later pages append to it and increase pageLoaded. A new
 * SchoolMainAdapter is installed when the list was empty before the reply, when the call is a
 * refresh, or when the result is empty. Otherwise the existing adapter is reused and notified.
 */
package com.bralatix.module.School.ui;

import android.content.Context;

import com.bralatix.JavaBean.School.PageCourseList;
import com.bralatix.module.School.adapter.SchoolMainAdapter;
import com.bralatix.util.http.RequestCallback;

final class MyPublishLoadCallback extends RequestCallback {
  private MyPubslishActivity activity;

  private int pageIndex;

  private boolean isRefresh;

  MyPublishLoadCallback(MyPubslishActivity activity, Context context, boolean isRefresh, int pageIndex) {
    super(context);
    this.activity = activity;
    this.isRefresh = isRefresh;
    this.pageIndex = pageIndex;
  }

  @Override
  public final void onSuccess(String response) {
    boolean sizeZero = false;
    // This check reads the list before it is replaced, so courseList must already hold a data list
    // when the callback runs.
    if (this.activity.courseList.getData().getData().size() == 0 || this.isRefresh)
      sizeZero = true;
    // The first page replaces the list, later pages are appended
    if (this.pageIndex == 0) {
      this.activity.pageLoaded = 1;
      this.activity.courseList = this.activity.gson.fromJson(response, PageCourseList.class);
    } else {
      PageCourseList pageCourseList = this.activity.gson.fromJson(response, PageCourseList.class);
      this.activity.courseList.getData().getData().addAll(pageCourseList.getData().getData());
      this.activity.pageLoaded++;
    }
    this.activity.mLvSchoolMain.firstSwipePosition = -1;
    // Example: page 2 with 10 items already loaded and isRefresh false appends 10 more, keeps the
    // existing adapter and only notifies it.
    if (sizeZero || this.activity.courseList.getData().getData().size() == 0) {
      MyPubslishActivity myPubslishActivity = this.activity;
      SchoolMainAdapter schoolMainAdapter = new SchoolMainAdapter(myPubslishActivity, false);
      myPubslishActivity.mainAdapter = schoolMainAdapter;
      this.activity.mainAdapter.setCourseList(this.activity.courseList);
      this.activity.mLvSchoolMain.setAdapter(this.activity.mainAdapter);
    }
    this.activity.mainAdapter.setCourseList(this.activity.courseList);
    this.activity.mainAdapter.notifyDataSetChanged();
  }

  @Override
  public final void onError(com.squareup.okhttp.Request request) {
  }

  @Override
  public final void onFinish() {
  }
}

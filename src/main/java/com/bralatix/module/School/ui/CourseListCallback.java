/*
 * Handles the course-list response for SchoolActivity. It hides the progress layout and either
 * replaces or extends the activity's course list, depending on the page index given at
 * construction. It then sets the list's pull modes and pushes the list into the adapter. All of
 * its state lives in the activity's fields.
 */
package com.bralatix.module.School.ui;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.JavaBean.School.PageCourseList;
import com.bralatix.util.http.RequestCallback;

final class CourseListCallback extends RequestCallback {
    CourseListCallback(SchoolActivity target, Context context, int index) {
        super(context);
        this.activity = target;
        this.pageIndex = index;
    }

    @Override
    public final void onSuccess(String responseString) {
        SchoolActivity schoolActivity = this.activity;
        // 8 is View.GONE. The progress layout is hidden only on success, because onFinish and
        // onError do nothing.
        int index = 8;
        schoolActivity.mProgressLayout.setVisibility(index);
        index = this.pageIndex;
        // Index 0 is a fresh load: the list is replaced and the page counter is reset to 1. Any
        // other index appends the new entries and advances the counter by one.
        if (index == 0){
            schoolActivity.pageIndex = 1;
            schoolActivity.pageCourseList = schoolActivity.gson.fromJson(responseString, PageCourseList.class);
        } else {
            PageCourseList tempData = schoolActivity.gson.fromJson(responseString, PageCourseList.class);
            schoolActivity.pageCourseList.getData().getData().addAll(tempData.getData().getData());
            schoolActivity.pageIndex = (schoolActivity.pageIndex + 1);
        }
        // a full page of 30 entries means more may be loaded from the end
        if (30 <= schoolActivity.pageCourseList.getData().getData().size()){
            // The count is taken over the whole accumulated list, not the last page. For example,
            // 30 entries and then 5 more gives 35, which still selects BOTH.
            schoolActivity.mLvSchoolMain.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            schoolActivity.mLvSchoolMain.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        schoolActivity.schoolMainAdapter.setCourseList(schoolActivity.pageCourseList);
        schoolActivity.schoolMainAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinish() {}

    @Override
    public final void onError(com.squareup.okhttp.Request error) {}

    private int pageIndex;
    private SchoolActivity activity;
}

/*
 * Applies one page of course results to SchoolFragment. Page 0 replaces the fragment's list and
 * resets currentPage to 1. Any other page appends its items to the existing list and increments
 * currentPage, so page 0 must have loaded first for that list to exist. The callback then picks
 * the pull modes from the total item count and hands the list to the adapter. An error only hides
 * the progress layout.
 */
package com.bralatix.module.School.ui;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralatix.JavaBean.School.PageCourseList;
import com.bralatix.util.http.RequestCallback;

/**
 * 加载课程回调
 */

final class SchoolPageLoadCallback extends RequestCallback {

    private SchoolFragment fragment;
    private int page;


    SchoolPageLoadCallback(SchoolFragment fragment, Context mContext, int page) {
        super(mContext);
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onSuccess(String responseStr) {
        // If mProgressLayout is null, the whole response is ignored, so neither the list nor
        // currentPage changes.
        if (fragment.mProgressLayout == null) {
            return;
        }

        // - 隐藏进度条
        fragment.mProgressLayout.setVisibility(View.GONE);

        // - 如果是第一页
        if (page == 0) {
            // Example: loading page 0 gives currentPage 1, and two later pages appended after it
            // bring currentPage to 3.
            fragment.currentPage = 1;
            // - 读取请求到的数据
            fragment.pageCourseList= fragment.gson.fromJson(responseStr,PageCourseList.class);
        // - 如果不是第一页
        }else {

            // - 读取数据 出要添加的 List
            PageCourseList pageCourseList = fragment.gson.fromJson(responseStr, PageCourseList.class);
            // - 并添加到总表
            fragment.pageCourseList.getData().getData().addAll(pageCourseList.getData().getData());

            // - 页数自增
            fragment.currentPage++;
        }

        // With 30 or more items in total, pull-up loading is enabled as well. For example, 45
        // items gives BOTH, while 12 items gives only PULL_FROM_START.
        if (30 <= fragment.pageCourseList.getData().getData().size()) {
            fragment.mLvSchoolMain.setMode(PullToRefreshBase.Mode.BOTH);
        }else {
            fragment.mLvSchoolMain.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }


        fragment.courseAdapter.setCourseList(fragment.pageCourseList);

        fragment.courseAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onError(Request mError) {
        // - 隐藏进度条
        if (fragment.mProgressLayout != null) {
            fragment.mProgressLayout.setVisibility(View.GONE);
        }
    }
}

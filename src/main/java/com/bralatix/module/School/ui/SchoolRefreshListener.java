/*
 * Handles the pull gestures on SchoolFragment's list. Each gesture starts a new background thread
 * that runs PullDownRefreshTask or PullUpLoadTask. That task waits one second and then posts the
 * reload or the next-page load to the UI thread.
 */
package com.bralatix.module.School.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新 上滑加载
 */

final class SchoolRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SchoolFragment fragment;

    SchoolRefreshListener(SchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new Thread(new PullDownRefreshTask(this)).start();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new Thread(new PullUpLoadTask(this)).start();

    }
}

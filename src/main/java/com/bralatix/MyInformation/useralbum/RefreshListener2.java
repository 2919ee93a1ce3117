/*
 * Connects AlbumActivity's pull-to-refresh list to its background tasks. Pulling down executes a
 * new RefreshTask, and pulling up executes a new LoadMoreTask.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 相册刷新列表监听器
 */
final class RefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private AlbumActivity activity;

    RefreshListener2(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { // 下拉刷新
        // A new task instance is created on every pull, with activity as its outer instance.
        activity.new RefreshTask().execute();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { // 上拉加载
        activity.new LoadMoreTask().execute();
    }
}

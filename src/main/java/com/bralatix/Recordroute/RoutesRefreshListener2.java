/*
 * Connects the routes reward list's pull gestures to the activity's inner tasks: pulling down
 * executes a new RefreshTask and pulling up executes a new LoadMoreTask, with a fresh instance for
 * every gesture.
 */
package com.bralatix.Recordroute;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 上拉加载更多或者下拉刷新列表
 *
 */
final class RoutesRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private RoutesRewardListActivity activity;

    RoutesRefreshListener2(RoutesRewardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new RefreshTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new LoadMoreTask().execute();
    }
}

/*
 * Pull-to-refresh listener for the route list. Pulling down resets pageIndex to 1 and runs a
 * RefreshTask, and pulling up runs a LoadMoreTask without changing pageIndex.
 */
package com.bralatix.Recordroute;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 路线列表下拉动作监听
 */
final class RoutesRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private RoutesActivity activity;

    RoutesRefreshListener(RoutesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 1;
        // activity.new creates a fresh task bound to that activity instance on each pull.
        activity.new RefreshTask().execute();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new LoadMoreTask().execute();
    }
}

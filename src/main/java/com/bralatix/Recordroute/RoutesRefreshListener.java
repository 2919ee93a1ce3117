package com.bralatix.Recordroute;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 路线列表下拉动作监听
 */
final class RoutesRefreshListener implements PullToRefreshBase.e<ListView> {
    private RoutesActivity activity;

    RoutesRefreshListener(RoutesActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-down refresh resets paging to the first page before reloading.
     */
    @Override
    public final void a() {
        activity.pageIndex = 1;
        activity.new RefreshRoutesTask().execute();
    }

    @Override
    public final void b() {
        // Load more leaves pageIndex as it is, so the task is expected to advance it.
        activity.new LoadMoreRoutesTask().execute();
    }
}

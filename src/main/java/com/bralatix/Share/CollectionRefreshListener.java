package com.bralatix.Share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the collections and pull-up loads the next page, each with a new task.
 */
final class CollectionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private MyCollectionActivity activity;

    CollectionRefreshListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new RefreshTask().execute();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new LoadMoreTask().execute();
    }
}

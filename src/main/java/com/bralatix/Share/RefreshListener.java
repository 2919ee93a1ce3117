/*
 * Starts the fragment's inner tasks from pull-to-refresh gestures: pulling down runs a new
 * RefreshTask and pulling up runs a new LoadMoreTask.
 */
package com.bralatix.Share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private ConcentrationChildFragment fragment;

    RefreshListener(ConcentrationChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.new RefreshTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each gesture creates a new inner task instance bound to this fragment.
        fragment.new LoadMoreTask().execute();
    }
}

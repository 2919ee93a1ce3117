/*
 * Starts a TaskListFragment background task for each pull gesture: pulling down runs RefreshTask
 * and pulling up runs AddRefreshTask. Each gesture creates a new task instance, because an
 * AsyncTask can run only once.
 */
package com.bralatix.Play;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private TaskListFragment owner;

    PullRefreshListener(TaskListFragment taskListFragment) {
        this.owner = taskListFragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    	this.owner.new RefreshTask().execute(new Void[0]);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    	this.owner.new AddRefreshTask().execute(new Void[0]);
    }
}

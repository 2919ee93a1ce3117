/*
 * Starts a new task load when the user pulls TaskListFragment's list; the response or error
 * listener then ends the refresh indicator.
 */
package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private TaskListFragment fragment;

    ListRefreshListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadTasks();
    }
}

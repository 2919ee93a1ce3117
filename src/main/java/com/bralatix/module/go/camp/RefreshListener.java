/*
 * Starts a new LoadOlderMessagesTask, an inner class of the activity, each time the list is pulled
 * to refresh, passing it no arguments.
 */
package com.bralatix.module.go.camp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private CampDialogActivity activity;

    RefreshListener(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.new LoadOlderMessagesTask().execute(new Void[0]);
    }
}

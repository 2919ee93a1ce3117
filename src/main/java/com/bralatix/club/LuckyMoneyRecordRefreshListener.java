/*
 * Starts a new LoadRecordsTask of the record activity each time the user pulls the history list to
 * refresh.
 */
package com.bralatix.club;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LuckyMoneyRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private MyLuckyMoneyRecordActivity activity;

    LuckyMoneyRecordRefreshListener(MyLuckyMoneyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.new LoadRecordsTask().execute();
    }
}

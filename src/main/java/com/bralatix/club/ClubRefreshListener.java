package com.bralatix.club;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down on the club list: reloads it after a short wait.
 */
final class ClubRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private ClubActivity activity;

    ClubRefreshListener(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.new ClubRefreshTask((byte) 0).execute();
    }
}

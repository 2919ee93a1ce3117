/*
 * Connects the pull-to-refresh list on ClubMemberActivity to its background tasks: pulling down
 * starts a new RefreshTask, and pulling up starts a new LoadMoreTask.
 */
package com.bralatix.club;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 车队成员刷新和加载更多监听
 */
final class ClubMemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private ClubMemberActivity activity;

    ClubMemberRefreshListener(ClubMemberActivity act) {
        this.activity = act;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The task is made with activity.new, so it is an inner instance bound to this activity's
        // state.
        this.activity.new RefreshTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.new LoadMoreTask().execute();
    }
}

package com.bralatix.club;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 车队成员刷新和加载更多监听
 */
final class ClubMemberRefreshListener implements PullToRefreshBase.e<ListView> {
    /**
     * Pull-to-refresh listener for the member list.
     */
    private ClubMemberActivity activity;

    ClubMemberRefreshListener(ClubMemberActivity act) {
        this.activity = act;
    }

    @Override
    public void a() {
        // a reloads the list from the start.
        this.activity.new RefreshTask().execute();
    }

    @Override
    public void b() {
        // b appends the next page.
        this.activity.new LoadMoreTask().execute();
    }
}

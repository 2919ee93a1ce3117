package com.bralatix.club;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down on the applications list: reloads it after a short wait.
 */
final class ClubApplyMemberRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private ClubApplyMemberActivity activity;

    ClubApplyMemberRefreshListener(ClubApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.new MemberRefreshTask((byte) 0).execute();
    }
}

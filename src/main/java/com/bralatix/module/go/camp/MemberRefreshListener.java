/*
 * Pull-to-refresh listener for the camp member list that hands both gestures to
 * CampMemberActivity. RefreshTask and LoadMoreTask are inner classes of that activity, so they are
 * created with activity.new and keep a reference to that activity.
 */
package com.bralatix.module.go.camp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * onPullDownToRefresh runs RefreshTask and onPullUpToRefresh runs LoadMoreTask. Each call starts a new task.
 */
final class MemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private CampMemberActivity activity;

    MemberRefreshListener(CampMemberActivity activity) {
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

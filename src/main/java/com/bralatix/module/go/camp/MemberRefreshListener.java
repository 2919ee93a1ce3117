package com.bralatix.module.go.camp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * a() runs RefreshMembersTask and b() runs LoadMoreMembersTask. Each call starts a new task.
 */
final class MemberRefreshListener implements PullToRefreshBase.e<ListView> {
    private CampMemberActivity activity;

    MemberRefreshListener(CampMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.new RefreshMembersTask().execute();
    }

    @Override
    public final void b() {
        activity.new LoadMoreMembersTask().execute();
    }
}

package com.bralatix.module.Club;

import com.bralatix.HttpConnect.Api.ClubApiManager;

/**
 * Member paging for ClubMemberActivity. Load-more advances pageIndex, and refresh asks the
 * activity to clear its members first.
 */
final class ClubMemberRefreshListener implements com.scwang.smartrefresh.layout.d.a_2 {
    private ClubMemberActivity activity;

    ClubMemberRefreshListener(ClubMemberActivity activity){
        this.activity = activity;

    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        activity.pageIndex++;
        activity.getMembers(ClubApiManager.getClubMember(activity.clubId, activity.pageIndex, activity.pageSize, null));
    }
    @Override
    public final void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // This is expected to reset pageIndex, since the request below reuses the same field.
        // Load-more is also turned back on.
        activity.clearMembers();
        activity.layoutRecyclerviewRefresh.a(true);
        activity.getMembers(ClubApiManager.getClubMember(activity.clubId, activity.pageIndex, activity.pageSize, null));
    }

}

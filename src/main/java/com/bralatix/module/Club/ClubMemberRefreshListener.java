/*
 * Pull-to-refresh and load-more handler for ClubMemberActivity that pages through the activity's
 * pageIndex and pageSize. Load-more requests the next page. Refresh resets to page 1 and
 * re-enables load-more before requesting it.
 */
package com.bralatix.module.Club;

import com.bralatix.HttpConnect.Api.ClubApiManager;

final class ClubMemberRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener {
    private ClubMemberActivity activity;

    ClubMemberRefreshListener(ClubMemberActivity activity){
        this.activity = activity;

    }

    @Override
    public final void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // pageIndex is raised before the request, so a current value of 2 makes the request ask
        // for page 3.
        activity.pageIndex++;
        activity.requestHttpResponse(ClubApiManager.getClubMember(activity.clubId, activity.pageIndex, activity.pageSize, null));
    }
    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.pageIndex = 1;
        activity.layoutRecyclerviewRefresh.setEnableLoadmore(true);
        activity.requestHttpResponse(ClubApiManager.getClubMember(activity.clubId, activity.pageIndex, activity.pageSize, null));
    }

}

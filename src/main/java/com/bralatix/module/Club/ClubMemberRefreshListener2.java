/*
 * Drives paged loading of the club member list from the activity's SmartRefreshLayout, using the
 * activity's own page counter. A refresh restarts at page 1, a load-more moves forward one page,
 * and both send the same member request with the activity's clubId and pageSize.
 */
package com.bralatix.module.Club;

import com.bralatix.HttpConnect.Api.ClubApiManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

final class ClubMemberRefreshListener2 implements OnRefreshLoadmoreListener {
    private ClubMemberAddManagerActivity activity;

    ClubMemberRefreshListener2(ClubMemberAddManagerActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新：从第一页重新加载
    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.layoutRecyclerviewRefresh.setEnableLoadmore(true);
        activity.requestHttpResponse(ClubApiManager.getClubMember(activity.clubId, activity.page, activity.pageSize, null));
    }

    // 加载更多：请求下一页
    @Override
    public final void onLoadmore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so with page 1 loaded this asks for page 2.
        activity.page++;
        activity.requestHttpResponse(ClubApiManager.getClubMember(activity.clubId, activity.page, activity.pageSize, null));
    }
}

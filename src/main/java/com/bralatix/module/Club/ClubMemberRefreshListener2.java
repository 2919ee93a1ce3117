package com.bralatix.module.Club;

import com.bralatix.HttpConnect.Api.ClubApiManager;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.a_2;

final class ClubMemberRefreshListener2 implements a_2 {
    private ClubMemberAddManagerActivity activity;

    ClubMemberRefreshListener2(ClubMemberAddManagerActivity activity) {
        this.activity = activity;
    }

    // 下拉刷新：从第一页重新加载
    @Override
    public final void a(h refreshLayout) {
        activity.resetPage();
        activity.layoutRecyclerviewRefresh.a(true);
        activity.requestHttpResponse(ClubApiManager.getClubMember(activity.clubId, activity.page, activity.pageSize, null));
    }

    // 加载更多：请求下一页
    @Override
    public final void b(h refreshLayout) {
        activity.page++;
        activity.requestHttpResponse(ClubApiManager.getClubMember(activity.clubId, activity.page, activity.pageSize, null));
    }
}

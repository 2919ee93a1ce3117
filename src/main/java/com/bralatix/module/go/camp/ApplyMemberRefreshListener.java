package com.bralatix.module.go.camp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉加载列表
 */
final class ApplyMemberRefreshListener implements PullToRefreshBase.e<ListView> {

    private CampApplyMemberActivity activity;

    ApplyMemberRefreshListener(CampApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.new LoadMembersTask().execute();
    }

    @Override
    public void b() {
        //加载更多
        new CampApplyMemberActivity.DummyRefreshTask().execute();
    }
}

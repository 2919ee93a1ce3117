/*
 * Connects the pull-to-refresh list of CampApplyMemberActivity to its tasks. Pulling down runs a
 * new RefreshMembersTask and pulling up runs a DummyRefreshTask, each created as an inner-class
 * instance of the activity.
 */
package com.bralatix.module.go.camp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉加载列表
 */
final class ApplyMemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private CampApplyMemberActivity activity;

    ApplyMemberRefreshListener(CampApplyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new RefreshMembersTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //加载更多
        activity.new DummyRefreshTask().execute();
    }
}

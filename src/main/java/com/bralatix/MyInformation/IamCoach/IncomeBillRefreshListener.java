/*
 * Bridges the pull-to-refresh list to the bill activity: each downward pull starts a new refresh
 * task of the activity and each upward pull starts a new load-more task, both created as
 * inner-class instances of that activity.
 */
package com.bralatix.MyInformation.IamCoach;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新和加载更多监听
 */
final class IncomeBillRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private IncomeAndExpenditureBillActivity activity;

    IncomeBillRefreshListener(IncomeAndExpenditureBillActivity activity) {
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

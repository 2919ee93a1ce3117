package com.bralatix.MyInformation.IamCoach;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新和加载更多监听
 */
final class IncomeBillRefreshListener implements PullToRefreshBase.e<ListView> {
    private IncomeAndExpenditureBillActivity activity;

    IncomeBillRefreshListener(IncomeAndExpenditureBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.new RefreshBillsTask().execute();
    }

    @Override
    public final void b() {
        activity.new LoadMoreBillsTask().execute();
    }
}

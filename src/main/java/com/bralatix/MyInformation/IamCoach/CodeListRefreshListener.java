/*
 * Connects the pull-to-refresh list on DiscountCodeListActivity to that activity's inner tasks:
 * pulling down runs a new RefreshTask and pulling up runs a new LoadMoreTask.
 */
package com.bralatix.MyInformation.IamCoach;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 优惠码列表刷新监听器
 */
final class CodeListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    /**
     * 父Activity对象的引用
     */
    private DiscountCodeListActivity activity;

    CodeListRefreshListener(DiscountCodeListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // The inner-class creation syntax binds each new task to this activity instance.
        activity.new RefreshTask().execute();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        activity.new LoadMoreTask().execute();
    }
}

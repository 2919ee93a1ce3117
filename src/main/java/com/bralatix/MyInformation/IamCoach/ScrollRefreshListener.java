/*
 * Starts a new ReloadTask on IamCoachActivity each time the pull-to-refresh scroll view is pulled.
 */
package com.bralatix.MyInformation.IamCoach;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 更新数据的监听类
 */
final class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    /**
     * 父Activity对象
     */
    private IamCoachActivity activity;

    /**
     * @param activity
     *            父Activity对象
     */
    ScrollRefreshListener(IamCoachActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        // The inner-class creation syntax binds each new task to this activity instance.
        activity.new ReloadTask().execute();
    }
}

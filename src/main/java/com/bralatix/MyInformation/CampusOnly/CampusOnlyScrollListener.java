/*
 * Starts loading the next page of goods when the list comes to rest with its last row visible.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.widget.AbsListView;

/**
 * 列表滚动监听器
 */
final class CampusOnlyScrollListener implements AbsListView.OnScrollListener
{
    private CampusOnlyActivity activity;

    CampusOnlyScrollListener(CampusOnlyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        synchronized (this)
        {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            {
                if (view.getLastVisiblePosition() == (view.getCount() - 1))
                {
                    // noMoreData, a flag kept by the page, stops any further request once it is
                    // set.
                    if (!activity.noMoreData)
                    {
                        // A list shorter than one page means everything has already arrived. With
                        // pageSize 10, seven goods trigger no request, while ten goods resting on
                        // the last row start a RefreshTask.
                        if (activity.goods.size() >= activity.pageSize)
                        {
                            activity.new RefreshTask().execute();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
}

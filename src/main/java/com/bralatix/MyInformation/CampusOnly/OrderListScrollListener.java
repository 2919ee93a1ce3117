/*
 * Starts a RefreshTask for the next page when scrolling stops with the last row visible, the
 * activity has not set reachedEnd, and at least pageSize orders are loaded.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.widget.AbsListView;

final class OrderListScrollListener implements AbsListView.OnScrollListener
{

	private OrderListActivity activity;
	
	OrderListScrollListener(OrderListActivity activity)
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
				// Example: 20 rows give count 20, so the last visible position must be 19.
				if (view.getLastVisiblePosition() == view.getCount() - 1)
				{

					if (!activity.reachedEnd)
					{
						if (activity.orders.size() >= activity.pageSize)
						{
							OrderListActivity.RefreshTask task = activity.new RefreshTask();
							task.execute();
						}
					}
				}
			}
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{

	}
}

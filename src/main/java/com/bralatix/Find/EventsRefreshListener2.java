/*
 * Reloads the task detail on a pull-to-refresh; the matching onRefreshComplete call comes from
 * TaskDetailListener or TaskDetailErrorListener.
 */
package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class EventsRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	private EventsDetailActivity activity;
	EventsRefreshListener2(EventsDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadTaskDetail();
	}
}

/*
 * Connects pull gestures on the exchange log list to the activity's background tasks. Pulling down
 * hides the empty-data layout and runs a RefreshTask, and pulling up runs a LoadMoreTask. A new
 * task object is created on each pull.
 */
package com.bralatix.MyInformation.exchange;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新与加载更多事件监听器
 */
final class LogRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private ExchangeLogActivity activity;

	LogRefreshListener(ExchangeLogActivity act) {
		this.activity = act;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 刷新
		activity.emptyLayout.setVisibility(View.INVISIBLE);
		activity.new RefreshTask().execute();
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 加载更多
		activity.new LoadMoreTask().execute();
	}

}

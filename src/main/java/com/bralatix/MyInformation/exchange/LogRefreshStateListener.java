/*
 * Keeps the exchange log's empty-data layout in step with the pull state. The layout is hidden on
 * every pull event, and once the view resets it is shown only if the adapter has no rows.
 */
package com.bralatix.MyInformation.exchange;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新状态监听器
 */
final class LogRefreshStateListener implements PullToRefreshBase.OnPullEventListener<ListView> {

	private ExchangeLogActivity activity;

	LogRefreshStateListener(ExchangeLogActivity act) {
		this.activity = act;
	}

	@Override
	public final void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
		// 刷新View的状态监听
		activity.emptyLayout.setVisibility(View.INVISIBLE);
		if (state == PullToRefreshBase.State.REFRESHING) {
			activity.emptyLayout.setVisibility(View.INVISIBLE);
		} else if (state == PullToRefreshBase.State.RESET) {
			// Checked at RESET, after the refresh has ended: a count of 0 shows the empty layout,
			// while a count of 3 keeps it hidden.
			if (activity.adapter.getCount() == 0) {
				// 显示空数据布局
				activity.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				activity.emptyLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

}

package com.bralatix.MyInformation.exchange;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新与加载更多事件监听器
 */
final class LogRefreshListener implements PullToRefreshBase.e<ListView> {

	private ExchangeLogActivity activity;

	LogRefreshListener(ExchangeLogActivity act) {
		this.activity = act;
	}

	@Override
	public final void a() {
		// 刷新
		activity.emptyLayout.setVisibility(View.INVISIBLE);
		activity.new RefreshLogTask().execute();
	}

	@Override
	public final void b() {
		// 加载更多
		activity.new LoadMoreLogTask().execute();
	}

}

/*
 * Routes pulls on the recommendation list: down starts a RefreshTask that reloads page one, up
 * starts a LoadMoreTask for the next page. A new task is made each time because an AsyncTask can
 * run only once.
 */
package com.bralatix.MyInformation.IamCoach;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RecommendationRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private MyRecommendationActivity activity;

	RecommendationRefreshListener(MyRecommendationActivity activity) {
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

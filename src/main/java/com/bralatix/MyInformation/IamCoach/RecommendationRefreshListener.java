package com.bralatix.MyInformation.IamCoach;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RecommendationRefreshListener implements
		PullToRefreshBase.e<ListView> {
	private MyRecommendationActivity activity;

	RecommendationRefreshListener(MyRecommendationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.new RefreshTask().execute();
	}

	@Override
	public final void b() {
		activity.new LoadMoreTask().execute();
	}

}

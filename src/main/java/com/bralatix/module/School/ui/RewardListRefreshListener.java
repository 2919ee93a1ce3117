/*
 * Maps pull-to-refresh gestures on the reward list to the activity's inner tasks: pulling down
 * runs RefreshTask and pulling up runs LoadMoreTask. A new task object is created for every
 * gesture.
 */
package com.bralatix.module.School.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RewardListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
  private SchoolRewardListActivity activity;

  RewardListRefreshListener(SchoolRewardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.new RefreshTask().execute(new Void[0]);
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    activity.new LoadMoreTask().execute(new Void[0]);
  }
}

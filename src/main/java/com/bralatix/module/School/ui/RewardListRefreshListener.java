package com.bralatix.module.School.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down starts a refresh, pull up starts loading more; each pull runs a new task.
 */
final class RewardListRefreshListener implements PullToRefreshBase.e<ListView> {
  private SchoolRewardListActivity activity;

  RewardListRefreshListener(SchoolRewardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.new RefreshTask((byte)0).execute(new Void[0]);
  }

  @Override
  public final void b() {
    activity.new LoadMoreTask((byte)0).execute(new Void[0]);
  }
}

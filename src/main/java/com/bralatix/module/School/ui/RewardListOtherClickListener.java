/*
 * Forwards a debounced click on the reward list's other button to
 * SchoolRewardListActivity.onViewClicked, passing the clicked view along.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RewardListOtherClickListener extends DebouncingOnClickListener {
  private SchoolRewardListActivity activity;

  RewardListOtherClickListener(SchoolRewardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}

/*
 * Forwards a debounced click on the reward list's back view to
 * SchoolRewardListActivity.onViewClicked, passing the clicked view along.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RewardListBackClickListener extends DebouncingOnClickListener {
  private SchoolRewardListActivity activity;

  RewardListBackClickListener(SchoolRewardListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}

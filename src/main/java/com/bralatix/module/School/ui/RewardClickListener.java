/*
 * Forwards debounced clicks on the reward text (R.id.tv_school_reward) to
 * SchoolClassMainActivity.onViewClicked, passing the clicked view through unchanged.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RewardClickListener extends DebouncingOnClickListener {
  private SchoolClassMainActivity activity;

  RewardClickListener(SchoolClassMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}

package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the club tab of ActivityActivity that forwards the clicked view to
 * onViewClicked.
 */
final class ClubTabClickListener extends DebouncingOnClickListener {
  private ActivityActivity activity;
  ClubTabClickListener(ActivityActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onViewClicked(view);
  }

}

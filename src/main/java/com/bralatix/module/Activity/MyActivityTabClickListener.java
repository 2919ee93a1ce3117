package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the my-activity tab of ActivityActivity that forwards the clicked
 * view to onViewClicked.
 */
final class MyActivityTabClickListener extends DebouncingOnClickListener {
  private ActivityActivity activity;
  MyActivityTabClickListener(ActivityActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onViewClicked(view);
  }

}

/*
 * Debounced click handler for the activity tab of ActivityActivity that forwards the clicked view
 * to the target's shared onViewClicked handler.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ActivityTabClickListener extends DebouncingOnClickListener {
  private ActivityActivity activity;
  ActivityTabClickListener(ActivityActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onViewClicked(view);
  }

}

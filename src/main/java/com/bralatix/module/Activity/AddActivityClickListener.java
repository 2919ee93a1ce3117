/*
 * Debounced click handler for the add button of ActivityActivity that forwards the clicked view to
 * the target's shared onViewClicked handler.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddActivityClickListener extends DebouncingOnClickListener {
  private ActivityActivity activity;
  AddActivityClickListener(ActivityActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onViewClicked(view);
  }

}

package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards back-button clicks to onViewClicked; the debouncing base drops rapid repeats.
 */
final class BackClickListener extends DebouncingOnClickListener {
  private ActivityActivity activity;
  BackClickListener(ActivityActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onViewClicked(view);
  }

}

/*
 * Listener for the back view, attached by RecordReportActivityBinding. Butter Knife debounces the
 * clicks and passes each one it accepts, with its view, to the activity's onViewClicked.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RecordReportBackListener extends DebouncingOnClickListener {
  private RecordReportActivity activity;

  RecordReportBackListener(RecordReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}

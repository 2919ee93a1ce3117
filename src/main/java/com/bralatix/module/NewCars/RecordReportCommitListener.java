/*
 * Listener for the commit view, attached by RecordReportActivityBinding. Debounced clicks go with
 * their view to the activity's onViewClicked, the same handler the star views use.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RecordReportCommitListener extends DebouncingOnClickListener {
  private RecordReportActivity activity;

  RecordReportCommitListener(RecordReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}

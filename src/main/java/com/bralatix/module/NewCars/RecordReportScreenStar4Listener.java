/*
 * Listener for the fourth screen star, attached by RecordReportActivityBinding. Each debounced
 * click is handed, with its view, to the activity's single onViewClicked handler.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RecordReportScreenStar4Listener extends DebouncingOnClickListener {
  private RecordReportActivity activity;

  RecordReportScreenStar4Listener(RecordReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}

/*
 * Listener for the second level star, set by RecordReportActivityBinding. Debounced clicks pass
 * their view to the activity's shared onViewClicked, where the view is what identifies the star.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RecordReportLevelStar2Listener extends DebouncingOnClickListener {
  private RecordReportActivity activity;

  RecordReportLevelStar2Listener(RecordReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}

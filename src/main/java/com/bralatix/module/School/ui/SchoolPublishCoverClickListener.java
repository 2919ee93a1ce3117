package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap on the publish screen's cover button to
 * SchoolPublishActivity.onViewClicked, passing the clicked view along.
 */
final class SchoolPublishCoverClickListener extends DebouncingOnClickListener {
  private SchoolPublishActivity activity;

  SchoolPublishCoverClickListener(SchoolPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}

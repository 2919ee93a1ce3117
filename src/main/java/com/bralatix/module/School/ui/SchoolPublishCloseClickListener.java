package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap on the publish screen's close button to
 * SchoolPublishActivity.onViewClicked, passing the clicked view along.
 */
final class SchoolPublishCloseClickListener extends DebouncingOnClickListener {
  private SchoolPublishActivity activity;

  SchoolPublishCloseClickListener(SchoolPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}

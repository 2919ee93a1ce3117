package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap on the publish screen's edit web view to
 * SchoolPublishActivity.onViewClicked, passing the clicked view along.
 */
final class SchoolPublishEditWebClickListener extends DebouncingOnClickListener {
  private SchoolPublishActivity activity;

  SchoolPublishEditWebClickListener(SchoolPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}

package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap on the publish screen's edit text view to
 * SchoolPublishActivity.onViewClicked, passing the clicked view along.
 */
final class SchoolPublishEditTextClickListener extends DebouncingOnClickListener {
  private SchoolPublishActivity activity;

  SchoolPublishEditTextClickListener(SchoolPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}

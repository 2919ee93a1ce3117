package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap on the publish screen's other button to
 * SchoolPublishActivity.onViewClicked, passing the clicked view along.
 */
final class SchoolPublishOtherClickListener extends DebouncingOnClickListener {
  private SchoolPublishActivity activity;

  SchoolPublishOtherClickListener(SchoolPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}

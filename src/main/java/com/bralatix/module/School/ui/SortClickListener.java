/*
 * Forwards debounced clicks on the sort text (R.id.tv_sort) to
 * SchoolEditOldActivity.onViewClicked, passing the clicked view through unchanged.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SortClickListener extends DebouncingOnClickListener {
  private SchoolEditOldActivity activity;

  SortClickListener(SchoolEditOldActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}

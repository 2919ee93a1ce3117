/*
 * Forwards a debounced click on the edit screen's other button to EditActivity.onViewClicked,
 * passing the clicked view along.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EditOtherClickListener extends DebouncingOnClickListener {
  private EditActivity activity;

  EditOtherClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onViewClicked(view);
  }
}

/*
 * Forwards debounced clicks on the close button (R.id.closeBtn) to
 * SchoolClassMainActivity.onViewClicked, passing the clicked view through unchanged.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseBtnClickListener extends DebouncingOnClickListener {
  private SchoolClassMainActivity activity;

  CloseBtnClickListener(SchoolClassMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}

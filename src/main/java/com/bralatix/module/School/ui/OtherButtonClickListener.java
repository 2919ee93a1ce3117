/*
 * Forwards debounced clicks on the other button (R.id.otherButton) to
 * SchoolClassMainActivity.onViewClicked, passing the clicked view through unchanged.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherButtonClickListener extends DebouncingOnClickListener {
  private SchoolClassMainActivity activity;

  OtherButtonClickListener(SchoolClassMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}

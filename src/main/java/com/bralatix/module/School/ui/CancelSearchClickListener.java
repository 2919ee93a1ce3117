/*
 * Passes clicks on the cancel-search view to SchoolFragment.onViewClicked. The debouncing base
 * class filters out clicks that arrive too close together.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelSearchClickListener extends DebouncingOnClickListener {

  private SchoolFragment fragment;

  CancelSearchClickListener(SchoolFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

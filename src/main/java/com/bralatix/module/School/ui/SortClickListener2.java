/*
 * Sends clicks on the sort view to SchoolFragment.onViewClicked, with repeat clicks dropped by the
 * debouncing base class.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SortClickListener2 extends DebouncingOnClickListener {

  private SchoolFragment fragment;

  SortClickListener2(SchoolFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

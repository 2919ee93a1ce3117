/*
 * Sends clicks on the search bar view to SchoolFragment.onViewClicked. The debouncing base class
 * ignores clicks that arrive too close together.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchViewClickListener extends DebouncingOnClickListener {

  private SchoolFragment fragment;

  SearchViewClickListener(SchoolFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

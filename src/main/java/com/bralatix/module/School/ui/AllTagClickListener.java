/*
 * Forwards a click on the bound view to SchoolFragment.onViewClicked, through ButterKnife's
 * debouncing listener that drops rapid repeat clicks.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AllTagClickListener extends DebouncingOnClickListener {

  private SchoolFragment fragment;

  AllTagClickListener(SchoolFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

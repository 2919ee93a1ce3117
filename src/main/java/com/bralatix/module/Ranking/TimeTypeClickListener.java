/*
 * Forwards debounced clicks on its view to the fragment's onViewClicked, passing the view so the
 * fragment can tell which row was tapped.
 */
package com.bralatix.module.Ranking;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TimeTypeClickListener extends DebouncingOnClickListener {
  private RankingMileageFragment fragment;

  TimeTypeClickListener(RankingMileageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}

/*
 * Forwards clicks on the route icon, after ButterKnife's debouncing, to the detail activity's
 * onClick with the clicked view.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RouteClickListener extends DebouncingOnClickListener {
  private ActivityDetailActivity target;

  RouteClickListener(ActivityDetailActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}

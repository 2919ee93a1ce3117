/*
 * Passes clicks on the address view, after ButterKnife's debouncing, to the detail activity's
 * onClick with the clicked view.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddressClickListener extends DebouncingOnClickListener {
  private ActivityDetailActivity target;

  AddressClickListener(ActivityDetailActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}

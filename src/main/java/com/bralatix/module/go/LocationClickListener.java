/*
 * Forwards debounced clicks on the location button to GameMapActivity.onClick, handing over the
 * clicked view unchanged.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LocationClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  LocationClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}

/*
 * Forwards debounced clicks on the occupy button to GameMapActivity.onClick with the clicked view;
 * GameMapActivityBinding attaches it.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OccupyClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  OccupyClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}

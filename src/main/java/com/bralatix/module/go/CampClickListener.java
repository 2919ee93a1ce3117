/*
 * Hands debounced clicks on the camp button to GameMapActivity.onClick with the clicked view;
 * GameMapActivityBinding attaches and detaches it.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CampClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  CampClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}

/*
 * Forwards debounced clicks on the soldiers factory layout to GameMapActivity.onClick with the
 * clicked view; GameMapActivityBinding registers this listener.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SoldiersFactoryClickListener extends DebouncingOnClickListener {
  private GameMapActivity activity;

  SoldiersFactoryClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}

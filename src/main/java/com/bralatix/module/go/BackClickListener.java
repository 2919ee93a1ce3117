/*
 * Forwards debounced clicks on the game back view to the activity's shared onClick, passing the
 * clicked view unchanged.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
  private GameHardBaseActivity activity;

  BackClickListener(GameHardBaseActivity target) {
    activity = target;
  }

  @Override
  public final void doClick(View view) {
    activity.onClick(view);
  }
}

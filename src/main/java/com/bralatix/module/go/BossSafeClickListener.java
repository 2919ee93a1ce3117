/*
 * Passes debounced clicks on the boss safe view, as wired by GameBossBinding, to
 * GameBossInActivity.onClick with that view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BossSafeClickListener extends DebouncingOnClickListener {
  private GameBossInActivity activity;

  BossSafeClickListener(GameBossInActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick(view);
  }
}

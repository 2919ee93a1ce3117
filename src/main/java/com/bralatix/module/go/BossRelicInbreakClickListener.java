/*
 * Passes debounced clicks on the relic inbreak view, as wired by GameBossBinding, to
 * GameBossInActivity.onClick with the clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BossRelicInbreakClickListener extends DebouncingOnClickListener {
  private GameBossInActivity activity;

  BossRelicInbreakClickListener(GameBossInActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick(view);
  }
}

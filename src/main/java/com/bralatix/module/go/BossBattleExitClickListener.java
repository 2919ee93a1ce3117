/*
 * Forwards a debounced tap on the boss battle exit button to the activity's no-argument onClick(),
 * ignoring the tapped view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BossBattleExitClickListener extends DebouncingOnClickListener {
  private BossBattleActivity activity;

  BossBattleExitClickListener(BossBattleActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}

/*
 * Debouncing click listener that forwards each accepted gun-station click, with its view, to
 * GameHardBaseOldActivity.onClick.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class HardBaseGunStationClickListener extends DebouncingOnClickListener {
  private GameHardBaseOldActivity activity;

  HardBaseGunStationClickListener(GameHardBaseOldActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick(view);
  }
}

/*
 * Passes debounced clicks on the empire view, as wired by CampChooseBinding, to
 * GameCampChooseActivity.onClick with the clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CampEmpireClickListener extends DebouncingOnClickListener {
  private GameCampChooseActivity activity;

  CampEmpireClickListener(GameCampChooseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick(view);
  }
}

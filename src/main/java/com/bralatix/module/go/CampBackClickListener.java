/*
 * Passes debounced clicks on the back view, as wired by CampChooseBinding, to
 * GameCampChooseActivity.onClick with the clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CampBackClickListener extends DebouncingOnClickListener {
  private GameCampChooseActivity activity;

  CampBackClickListener(GameCampChooseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClick(view);
  }
}

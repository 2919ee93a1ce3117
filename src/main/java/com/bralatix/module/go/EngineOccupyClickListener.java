/*
 * Forwards a click on the engine occupy button, once debounced by Butter Knife, to
 * ManorActivity.onClick, passing the clicked view along.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EngineOccupyClickListener extends DebouncingOnClickListener {
  private ManorActivity activity;

  EngineOccupyClickListener(ManorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.onClick(v);
  }
}

/*
 * Forwards a click on the engine finish image, once debounced by Butter Knife, to
 * ManorActivity.onClick, passing the clicked view along.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EngineFinishClickListener extends DebouncingOnClickListener {
  private ManorActivity activity;

  EngineFinishClickListener(ManorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.onClick(v);
  }
}

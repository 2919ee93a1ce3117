/*
 * Forwards a click on the update-building image, once debounced by Butter Knife, to
 * ManorActivity.onClick with the clicked view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UpdateBuildingClickListener extends DebouncingOnClickListener {
  private ManorActivity activity;

  UpdateBuildingClickListener(ManorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View v) {
    activity.onClick(v);
  }
}

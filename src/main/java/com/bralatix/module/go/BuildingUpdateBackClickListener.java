/*
 * Forwards a debounced tap on the back image of BuildingUpdateActivity to the activity's
 * onClick(View), passing the tapped view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BuildingUpdateBackClickListener extends DebouncingOnClickListener {
  private BuildingUpdateActivity activity;

  BuildingUpdateBackClickListener(BuildingUpdateActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}

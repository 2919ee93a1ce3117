/*
 * Forwards a debounced tap on the use button of BuildingChooseActivity to the activity's
 * onClick(View), together with the tapped view.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BuildingChooseUseClickListener extends DebouncingOnClickListener {
  private BuildingChooseActivity activity;

  BuildingChooseUseClickListener(BuildingChooseActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}

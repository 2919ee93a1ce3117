/*
 * Forwards debounced clicks on the camera image (R.id.iv_camera) to
 * SchoolEditOldActivity.onViewClicked, passing the clicked view through unchanged.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CameraClickListener extends DebouncingOnClickListener {
  private SchoolEditOldActivity activity;

  CameraClickListener(SchoolEditOldActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}

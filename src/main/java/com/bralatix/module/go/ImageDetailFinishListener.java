/*
 * Finishes the image detail activity when the SmoothImageView transform listener reports state 2;
 * any other state is ignored.
 */
package com.bralatix.module.go;

import com.bralatix.module.go.view.SmoothImageView;

final class ImageDetailFinishListener implements SmoothImageView.ImageTransformListener {
  private SpaceImageDetailActivity activity;

  ImageDetailFinishListener(SpaceImageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStateChanged(int state) {
    if (state == 2) {
      activity.finish();
    }
  }
}

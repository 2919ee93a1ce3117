/*
 * On a click, starts the activity image view's exit transition and at the same time fades that
 * view from fully opaque to transparent over 300 ms.
 */
package com.bralatix.module.go;

import android.view.View;
import android.view.animation.AlphaAnimation;

final class ImageDetailFadeOutClickListener implements View.OnClickListener {
  private SpaceImageDetailActivity activity;

  ImageDetailFadeOutClickListener(SpaceImageDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.imageView.startExit();
    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
    animation.setDuration(300);
    activity.imageView.startAnimation(animation);
  }
}

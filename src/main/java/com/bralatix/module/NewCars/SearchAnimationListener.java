/*
 * Hides the fragment's search-device panel with GONE when the given animation ends, so the panel
 * also leaves no space in the layout; start and repeat do nothing.
 */
package com.bralatix.module.NewCars;

import android.view.View;
import android.view.animation.Animation;

final class SearchAnimationListener implements Animation.AnimationListener {
  private CarSpeedDataFragment fragment;
  SearchAnimationListener(CarSpeedDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    this.fragment.mRlSearchDevice.setVisibility(View.GONE);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}

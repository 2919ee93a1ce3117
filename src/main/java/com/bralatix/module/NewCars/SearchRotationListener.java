package com.bralatix.module.NewCars;

import android.animation.ValueAnimator;

/**
 * Rotates the search circle by the animator's current value, in degrees.
 */
final class SearchRotationListener implements ValueAnimator.AnimatorUpdateListener {
  private CarSpeedDataFragment fragment;
  SearchRotationListener(CarSpeedDataFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    float rotation = (Float) animator.getAnimatedValue();
    // The animator starts at attach, before the views are bound, and runs on after they are unbound.
    if (this.fragment.mIvSearchCircle != null) this.fragment.mIvSearchCircle.setRotation(rotation);
  }
}

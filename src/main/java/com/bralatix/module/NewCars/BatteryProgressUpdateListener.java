/*
 * Moves the battery progress bar with a ValueAnimator. On each frame it saves the animated value
 * on the fragment as unitScale. It then sets the bar to that value shifted by the fragment's
 * lastAnimatedValue minus the start value.
 */
package com.bralatix.module.NewCars;

import android.animation.ValueAnimator;

final class BatteryProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private SpeedBatteryFragment fragment;

  private float startValue;

  BatteryProgressUpdateListener(SpeedBatteryFragment fragment, final float start) {
    this.fragment = fragment;
    startValue = start;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    float valueOld = (Float) animation.getAnimatedValue();


    fragment.unitScale = valueOld;
    // lastAnimatedValue is read on every frame. Example: lastAnimatedValue 80, start 50 and frame
    // value 60.7 give 90.7, and the int cast cuts that to progress 90.
    float valueAnimated =
            (float) (((fragment.lastAnimatedValue) - startValue + fragment.unitScale));
    fragment.mPbCarBattery.setProgress((int) valueAnimated);
  }
}

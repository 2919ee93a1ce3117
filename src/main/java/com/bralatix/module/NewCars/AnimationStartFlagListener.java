/*
 * Sets the owning CarSpeedFragment's animating flag when an animation starts; the end and repeat
 * callbacks do nothing.
 */
package com.bralatix.module.NewCars;

import android.view.animation.Animation;

/**
 * 动画开始回调,置位动画进行中标记
 */
final class AnimationStartFlagListener implements Animation.AnimationListener {

    private CarSpeedFragment fragment;

    AnimationStartFlagListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // AnimationEndFlagListener clears this flag again when an animation ends.
        fragment.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

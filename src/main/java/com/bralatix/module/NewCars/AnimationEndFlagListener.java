/*
 * Clears the owning CarSpeedFragment's animating flag when an animation ends; the start and repeat
 * callbacks do nothing.
 */
package com.bralatix.module.NewCars;

import android.view.animation.Animation;

/**
 * 动画结束回调,清除动画进行中标记
 */
final class AnimationEndFlagListener implements Animation.AnimationListener {

    private CarSpeedFragment fragment;

    AnimationEndFlagListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // AnimationStartFlagListener sets the same flag back to true on animation start.
        fragment.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

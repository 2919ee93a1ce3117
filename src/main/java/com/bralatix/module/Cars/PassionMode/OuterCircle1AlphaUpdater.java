/*
 * Maps each animated float onto outerCircle1View's right angle, divided by 100, so a value of 50
 * becomes 0.5. Frames after the view reference has been nulled are ignored.
 */
package com.bralatix.module.Cars.PassionMode;

import android.animation.ValueAnimator;

/**
 * 外圈动画更新监听器
 */
final class OuterCircle1AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private PassionFragment fragment;

    OuterCircle1AlphaUpdater(PassionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue());
        if (null != fragment.outerCircle1View) {
            fragment.outerCircle1View.setRightAngle(value / 100);
        }
    }
}

/*
 * Maps each animated float onto outerCircle2View's right angle, divided by 100, so a value of 50
 * becomes 0.5. Frames after the view reference has been nulled are ignored.
 */
package com.bralatix.module.Cars.PassionMode;

import android.animation.ValueAnimator;

/**
 * 外圈动画更新监听器
 */
final class OuterCircle2AlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    private PassionFragment fragment;

    OuterCircle2AlphaUpdater(PassionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue());
        if (null != fragment.outerCircle2View) {
            fragment.outerCircle2View.setRightAngle(value / 100);
        }
    }
}

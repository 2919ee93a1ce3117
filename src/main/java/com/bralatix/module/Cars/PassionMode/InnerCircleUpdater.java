/*
 * Passes each animated float to the fragment's innerCircleView as an angle divided by 30, so a
 * value of 90 sets 3. Frames are skipped once the view is unbound.
 */
package com.bralatix.module.Cars.PassionMode;

import android.animation.ValueAnimator;

/**
 * 内圈动画更新监听器
 */
final class InnerCircleUpdater implements ValueAnimator.AnimatorUpdateListener {
    private PassionFragment fragment;

    InnerCircleUpdater(PassionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue());
        if (null != fragment.innerCircleView) {
            fragment.innerCircleView.setAngle(value / 30);
        }
    }
}

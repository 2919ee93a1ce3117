/*
 * Converts each animated value into the fragment's speed arc sweep. It stores the raw value as
 * `sensorAngle`, flags whether it is positive, and scales `currentSpeed - startOffset + value`
 * onto a 270° arc.
 */
package com.bralatix.module.NewCars;

import android.animation.ValueAnimator;

/**
 * 动画每一帧为中间的扇形区域更新数值
 */
final class SpeedArcUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private CarSpeedFragment fragment;
    /* 开始动画的起始值 */
    private float startOffset;
    /* 圆环形总位移 */
    private double sweepDivisor;

    SpeedArcUpdateListener(CarSpeedFragment fragment, float startOffset, double sweepDivisor) {
        this.fragment = fragment;
        this.startOffset = startOffset;
        this.sweepDivisor = sweepDivisor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float; it is kept on the fragment as `sensorAngle`.
        fragment.sensorAngle = (float) valueAnimator.getAnimatedValue();
        float tempAngle = (float) (fragment.currentSpeed - startOffset + fragment.sensorAngle);
        // Only a strictly positive value enables; zero or negative disables.
        if (fragment.sensorAngle > 0) {
            fragment.enabled = true;
        } else {
            fragment.enabled = false;
        }
        // For example, with speed 60, offset 60, value 30 and divisor 180, the arc is 30·270/180 =
        // 45°. A divisor of 0 would give an infinite or NaN angle.
        fragment.compassAngle = (float) (tempAngle * 270f / sweepDivisor);
        // The view may already be unbound, so the sweep update is skipped when it is null.
        if (fragment.mOvSpeedProgress != null) {
            fragment.mOvSpeedProgress.setSweepAngle(fragment.compassAngle);
        }
    }
}

/*
 * Converts each animated value into the owner's fragment progress arc. It stores the value as
 * `progressAngle`, flags whether it is positive, and scales `mileage - startValue + value` onto a
 * 180° arc with a fixed 800 span.
 */
package com.bralatix.module.NewCars;

import android.animation.ValueAnimator;

/**
 * CarSpeedDataFragment 速度进度动画更新器
 */
final class SpeedProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    private SpeedSearchTask owner;
    private float startValue;

    SpeedProgressUpdater(SpeedSearchTask owner, float startValue) {
        this.owner = owner;
        this.startValue = startValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float; it becomes the fragment's `progressAngle`.
        owner.fragment.progressAngle = (float) valueAnimator.getAnimatedValue();
        float tempAngle = (float) (owner.fragment.mileage - startValue + owner.fragment.progressAngle);
        // Only a value above zero sets `enabled`.
        if (owner.fragment.progressAngle > 0) {
            owner.fragment.enabled = true;
        } else {
            owner.fragment.enabled = false;
        }
        // For example, mileage 400, start 0 and value 0 give 400·180/800 = 90°. Mileage 800 fills
        // the 180° arc.
        owner.fragment.compassAngle = tempAngle * 180f / 800f;
        owner.fragment.mOvSpeedProgress.setSweepAngle(owner.fragment.compassAngle);
    }
}

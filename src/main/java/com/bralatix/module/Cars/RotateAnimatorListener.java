/*
 * Copies each animated float value onto the CarFragment's search-circle image as its rotation.
 */
package com.bralatix.module.Cars;

import android.animation.ValueAnimator;

final class RotateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private CarFragment fragment;

    RotateAnimatorListener(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float rotation = ((Float) animation.getAnimatedValue()).floatValue();
        // Skips the update while the image field is null, so a running animator does not fail
        // without the view.
        if (this.fragment.mIvSearchCircle != null) {
            this.fragment.mIvSearchCircle.setRotation(rotation);
        }
    }
}

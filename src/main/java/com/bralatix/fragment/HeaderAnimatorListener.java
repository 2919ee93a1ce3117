/*
 * Moves the activity's logo image horizontally on each animation frame, using the animated float
 * value as its new x position.
 */
package com.bralatix.fragment;

import android.animation.ValueAnimator;

final class HeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private MainActivity activity;

    HeaderAnimatorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ((Float) animation.getAnimatedValue()).toString();
        activity.logoImage.setX((float) animation.getAnimatedValue());
    }
}

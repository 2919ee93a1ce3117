/*
 * Moves the logo image horizontally on each animation frame, reaching the activity through the
 * page scroll listener's init task rather than holding it directly.
 */
package com.bralatix.fragment;

import android.animation.ValueAnimator;

final class NestedHeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private PageScrollListener owner;

    NestedHeaderAnimatorListener(PageScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ((Float) animation.getAnimatedValue()).toString();
        owner.initTask.activity.logoImage.setX((float) animation.getAnimatedValue());
    }
}

/*
 * Implements Animation.AnimationListener with empty callbacks, giving the fade animation a
 * listener that reacts to nothing.
 */
package com.bralatix.module.go.Battle;

import android.view.animation.Animation;

final class NoOpAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationStart(Animation animation) {
        // Do nothing
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Do nothing
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Do nothing
    }

}

/*
 * On each animation frame writes the animated value's plain toString text into the
 * RiseNumberTextView, and once the animated fraction reaches 1 calls finish and then the static
 * end notification.
 */
package com.bralatix.util;

import android.animation.ValueAnimator;

final class PlainRiseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private RiseNumberTextView view;

    PlainRiseUpdateListener(RiseNumberTextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setText(animation.getAnimatedValue().toString());
        if (animation.getAnimatedFraction() >= 1.0f) {
            view.finish();
            RiseNumberTextView.notifyRiseEnd();
        }
    }
}

/*
 * On each animation frame, parses the animated value as a float, writes it through the view's
 * format into the RiseNumberTextView, and on the final frame calls finish and then the static end
 * notification.
 */
package com.bralatix.util;

import android.animation.ValueAnimator;

final class FormattedRiseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private RiseNumberTextView view;

    FormattedRiseUpdateListener(RiseNumberTextView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.setText(view.format.format(Float.parseFloat(animation.getAnimatedValue().toString())));
        if (animation.getAnimatedFraction() >= 1.0f) {
            view.finish();
            RiseNumberTextView.notifyRiseEnd();
        }
    }
}

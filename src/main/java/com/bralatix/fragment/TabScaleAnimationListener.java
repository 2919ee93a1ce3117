/*
 * Scales one bottom tab view on each animation frame and moves it down as it shrinks; the tab is
 * chosen by the index given at construction.
 */
package com.bralatix.fragment;

import android.animation.ValueAnimator;

final class TabScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private MainActivity activity;
    private int tabIndex;
    TabScaleAnimationListener(MainActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        activity.getTabView(tabIndex).setScaleX(value);
        activity.getTabView(tabIndex).setScaleY(value);

        // The offset grows linearly as the scale drops below 1: a scale of 0.85 gives 0.15 / 0.15
        // * 0.1875 = 0.1875 of the view's height, and a scale of 1 gives no offset.
        float v = (1.0f - value) / 0.15f * 0.1875f;
        float translationY = v * activity.getTabView(tabIndex)
                .getHeight();
        activity.getTabView(tabIndex).setTranslationY(translationY);
    }
}

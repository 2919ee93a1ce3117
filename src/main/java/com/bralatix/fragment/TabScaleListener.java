/*
 * Scales the tab view at the given index on each animation frame and moves it down in proportion
 * to how far it has shrunk.
 */
package com.bralatix.fragment;

import android.animation.ValueAnimator;

final class TabScaleListener implements ValueAnimator.AnimatorUpdateListener {
    private MainActivity activity;
    private int tabIndex;

    TabScaleListener(MainActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        activity.getTabView(tabIndex).setScaleX(animatedValue);
        activity.getTabView(tabIndex).setScaleY(animatedValue);

        // For example, a value of 0.925 gives 0.075 / 0.15 = 0.5, times 0.1875 = 0.09375, so the
        // view moves down by about a tenth of its height; above 1 the view moves up instead.
        float v = (1.0f - animatedValue) / 0.15f * 0.1875f;
        float translationY = v * activity.getTabView(tabIndex)
                .getHeight();
        activity.getTabView(tabIndex).setTranslationY(translationY);
    }
}

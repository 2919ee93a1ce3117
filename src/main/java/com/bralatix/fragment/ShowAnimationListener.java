/*
 * Makes the activity's mission-done panel visible as its animation starts, so the animation plays
 * on a shown view; end and repeat events are ignored.
 */
package com.bralatix.fragment;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
    private MainActivity activity;

    ShowAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.missionDonePanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {}

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}

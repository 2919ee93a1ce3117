/*
 * Hides the activity's mission-done panel when its animation ends, setting it to GONE so it takes
 * no layout space; start and repeat events are ignored.
 */
package com.bralatix.fragment;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    private MainActivity activity;

    HideAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.missionDonePanel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}

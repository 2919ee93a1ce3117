/*
 * Animation listener that makes the mission screen's missionBg visible when the show animation
 * starts, so the backdrop is present while the panel animates in; end and repeat do nothing.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {
    private MyMissionActivity activity;

    ShowAnimationListener(MyMissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.missionBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Animation listener that hides the mission screen's missionBg once the hide animation ends; start
 * and repeat do nothing. Because the view stays visible until the end, the backdrop remains on
 * screen for the whole exit animation.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    private MyMissionActivity activity;

    HideAnimationListener(MyMissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.missionBg.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Prepares the screen when a fade-in animation starts. It shows the fragment's mission background
 * and switches three of the activity's views to a half-black or transparent backdrop. Its end and
 * repeat callbacks do nothing.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.animation.Animation;

import com.bralatix.ble.R;

final class FadeInAnimationListener implements Animation.AnimationListener {
    private NewInformationFragment fragment;

    FadeInAnimationListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The view must be shown at the start or the fade-in would not be seen.
        this.fragment.missionBackground.setVisibility(View.VISIBLE);
        // FadeOutAnimationListener puts these three backgrounds back when its fade ends.
        this.fragment.mainActivity.mailGroup.setBackgroundResource(R.color.half_black);
        this.fragment.mainActivity.mainContainer.setBackgroundResource(R.color.transparent);
        this.fragment.mainActivity.mainDivider.setBackgroundResource(R.color.transparent);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

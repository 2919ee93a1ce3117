/*
 * Undoes FadeInAnimationListener when a fade-out animation ends. The three activity views get
 * their transparent, gray and line colors back, and the mission background is taken out of layout.
 * Its start and repeat callbacks do nothing.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.animation.Animation;

import com.bralatix.ble.R;

final class FadeOutAnimationListener implements Animation.AnimationListener {
    private NewInformationFragment fragment;

    FadeOutAnimationListener(NewInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment.mainActivity.mailGroup.setBackgroundResource(R.color.transparent);
        this.fragment.mainActivity.mainContainer.setBackgroundResource(R.color.appgray);
        this.fragment.mainActivity.mainDivider.setBackgroundResource(R.color.line_color);
        // Hiding happens only after the fade ends so the animation stays visible.
        this.fragment.missionBackground.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

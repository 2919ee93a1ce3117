/*
 * When the animation it listens to ends, it hides the CarFragment's search-device layout. Start
 * and repeat events do nothing.
 */
package com.bralatix.module.Cars;

import android.view.animation.Animation;
import android.view.View;

final class SearchAnimationListener implements Animation.AnimationListener {
    private CarFragment fragment;

    SearchAnimationListener(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment.mRlSearchDevice.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

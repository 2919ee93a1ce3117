/*
 * Ends the search display. It cancels the circle rotation animator, hides the search result list,
 * and starts the fragment's alpha animation on the search-device layout.
 */
package com.bralatix.module.Cars;
import android.view.View;

final class StopSearchRunnable implements Runnable {
    private CarFragment fragment;

    StopSearchRunnable(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void run() {
        this.fragment.circleAnimator.cancel();
        this.fragment.mLvSearchCarList.setVisibility(View.GONE);
        this.fragment.mRlSearchDevice.startAnimation(this.fragment.alphaAnimation);
    }
}

/*
 * When the function panel's hide animation ends, removes the panel from layout by setting it to
 * GONE.
 */
package com.bralatix.module.NewCars;

import android.view.View;
import android.view.animation.Animation;

/**
 * 功能扩展列表隐藏动画结束回调
 */
final class FunctionListHideEndListener implements Animation.AnimationListener {

    private CarSpeedFragment fragment;

    FunctionListHideEndListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE is also the state FunctionListClickListener tests to decide that the panel is
        // closed.
        fragment.recyclerViewFunction.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}

/*
 * When the function panel's show animation ends, clears the animation and fixes the panel's bottom
 * margin at 65 dp.
 */
package com.bralatix.module.NewCars;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.bralatix.util.DisplayUtil;

/**
 * 功能扩展列表展示动画结束回调
 */
final class FunctionListShowEndListener implements Animation.AnimationListener {

    private CarSpeedFragment fragment;

    FunctionListShowEndListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The animation is cleared first, so the new layout params govern the final position.
        fragment.recyclerViewFunction.clearAnimation();
        // The panel's parent must be a RelativeLayout, or this cast throws a ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment
                .recyclerViewFunction.getLayoutParams();
        // The 65 dp margin is converted to pixels by DisplayUtil, for example about 195 px at 3×
        // density.
        layoutParams.bottomMargin = DisplayUtil.dpToPx(65f);
        fragment.recyclerViewFunction.setLayoutParams(layoutParams);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

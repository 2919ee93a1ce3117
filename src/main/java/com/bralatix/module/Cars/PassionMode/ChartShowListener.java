/*
 * When an animation finishes, this makes the fragment's chart and the value and unit text beside
 * it visible, so they appear only after the motion ends.
 */
package com.bralatix.module.Cars.PassionMode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 折线图动画监听器，用于动画完成后显示数据
 */
final class ChartShowListener extends AnimatorListenerAdapter {
    private PassionFragment fragment;

    ChartShowListener(PassionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // All three views must still be bound. Once unbinding nulls them, the end callback does
        // nothing.
        if (null != fragment.chart && null != fragment.tvWheelview && null != fragment.tvWheelviewUnit) {
            fragment.chart.setVisibility(View.VISIBLE);
            fragment.tvWheelview.setVisibility(View.VISIBLE);
            fragment.tvWheelviewUnit.setVisibility(View.VISIBLE);
        }
    }
}

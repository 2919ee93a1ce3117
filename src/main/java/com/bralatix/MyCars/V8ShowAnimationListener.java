/*
 * Makes the v8 colour edit layout visible as soon as its show animation starts.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.animation.Animation;

/**
 * V8编辑colorlayout展示动画监听器
 */
final class V8ShowAnimationListener implements Animation.AnimationListener {
    private BrightLightsForV8Activity activity;

    V8ShowAnimationListener(BrightLightsForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visibility is set at the start, not the end, so the layout is seen while it animates in;
        // this mirrors the hide listener.
        activity.editColorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Hides the v8 colour edit layout once its hide animation has finished.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.animation.Animation;

/**
 * V8编辑colorlayout隐藏动画监听器
 */
final class V8HideAnimationListener implements Animation.AnimationListener {
    private BrightLightsForV8Activity activity;

    V8HideAnimationListener(BrightLightsForV8Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE is set only at the end so the layout stays on screen while it animates out;
        // V8ColorPointListener's not-VISIBLE check then opens the editor on the next tap.
        activity.editColorLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

/*
 * Toggles the goods panel state when the panel animation ends, enabling scrolling in the goods
 * list only when the panel is now expanded. Because Animator.cancel also ends the animation, a
 * cancelled run flips the flag too. PanelHeightAnimatorListener reads the old flag for the whole
 * run.
 */
package com.bralatix.module.go;

import android.animation.Animator;

final class PanelAnimatorListener implements Animator.AnimatorListener {
    private GameMapActivity activity;

    PanelAnimatorListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.goodsPanelExpanded = !activity.goodsPanelExpanded;
        activity.goodsLayoutManager.setScrollEnabled(activity.goodsPanelExpanded);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}

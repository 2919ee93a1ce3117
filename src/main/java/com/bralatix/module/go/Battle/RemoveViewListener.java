/*
 * Removes a flying element icon from the animation layer once its translate animation finishes, so
 * each icon lives only for the length of its flight.
 */
package com.bralatix.module.go.Battle;

import android.view.animation.Animation;
import android.widget.ImageView;

final class RemoveViewListener implements Animation.AnimationListener {

    private SmallBossBattleDialog dialog;
    private ImageView view;

    RemoveViewListener(SmallBossBattleDialog dialog, ImageView imageView) {
        this.dialog = dialog;
        view = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Do nothing
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing the animation before removal keeps the finished animation from staying attached
        // to the detached view.
        view.clearAnimation();
        dialog.animationLayer.removeView(view);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Do nothing
    }
}

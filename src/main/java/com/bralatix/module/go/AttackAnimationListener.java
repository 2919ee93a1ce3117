/*
 * Cleans up after an attack animation on the attack screen. When the animation ends, the animated
 * image is removed from the layout, the other shape starts its fade-out animation and the activity
 * refreshes its status. The start and repeat callbacks do nothing.
 */
package com.bralatix.module.go;

import android.view.animation.Animation;
import android.widget.ImageView;

final class AttackAnimationListener implements Animation.AnimationListener {

    private AttackEngineActivity activity;
    private ImageView imageView;

    AttackAnimationListener(AttackEngineActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.mRlActivityAttackEngine.removeView(imageView);
        activity.mRlGameEngineOtherShape.startAnimation(activity.fadeOutAnimation);
        activity.refreshStatus();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

/*
 * When a fade-out animation ends, posts a RemoveAnimatedViewTask that takes the animated ImageView
 * out of mRlGameMap.
 */
package com.bralatix.module.go;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

final class FadeOutAnimationListener implements Animation.AnimationListener {
    /**
     * These fields are package-private because RemoveAnimatedViewTask reads the activity and the
     * view from this listener.
     */
    final GameMapActivity activity;
    final ImageView view;

    FadeOutAnimationListener(GameMapActivity gameMapActivity, ImageView imageView) {
        this.activity = gameMapActivity;
        this.view = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    /**
     * The removal is posted rather than done here, so it runs only after this callback has
     * returned.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        (new Handler()).post(new RemoveAnimatedViewTask(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

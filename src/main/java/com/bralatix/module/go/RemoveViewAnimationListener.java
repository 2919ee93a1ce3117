/*
 * Removes an animated image from the fragment's root layout once its animation ends. It posts a
 * RemoveViewRunnable on a Handler of the current thread, so the removal runs after the animation
 * callback returns. Both fields are package-visible so that runnable can reach them.
 */
package com.bralatix.module.go;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 移除控件动画监听
 */
final class RemoveViewAnimationListener implements Animation.AnimationListener {

    /**
     * 地图页
     */
    final GameMapFragment mapFragment;

    /**
     * 移除控件
     */
    final ImageView imageView;

    /**
     * 移除控件动画监听
     *
     * @param fragment  地图页
     * @param imageView 控件
     */
    RemoveViewAnimationListener(GameMapFragment fragment, ImageView imageView) {
        this.mapFragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        final Handler handler = new Handler();
        handler.post(new RemoveViewRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}

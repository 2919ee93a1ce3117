/*
 * Chains animations on one ImageView: when the animation this listener is attached to ends, it
 * starts the stored TranslateAnimation on the same view.
 */
package com.bralatix.module.go;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 动画结束后在同一视图上开始平移动画
 */
final class LoopAnimationListener implements Animation.AnimationListener
{
    private ImageView imageView;
    /**
     * The same animation instance is started again on every end.
     */
    private TranslateAnimation translateAnimation;

    LoopAnimationListener(ImageView imageView, TranslateAnimation translateAnimation)
    {
        this.imageView=imageView;
        this.translateAnimation=translateAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    /**
     * If this listener is also set on translateAnimation, every end restarts it, so the movement
     * loops without end; the start and repeat callbacks do nothing.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        // 开始平移动画
        imageView.startAnimation(translateAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}

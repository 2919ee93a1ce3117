/*
 * Holds the state of one critical-hit effect in BossBattleActivity: the temporary animated view,
 * the head alpha animation, the critical count and the damage value. When the animation it listens
 * to ends, it posts a CriticalTextRunnable. That runnable reads these package-visible fields to
 * remove the view, start the head animation and show floating text.
 */
package com.bralatix.module.go;

import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * BossBattleActivity
 */

final class CriticalHeadAnimationListener implements Animation.AnimationListener
{
    final BossBattleActivity activity;
    final ImageView view;
    final AlphaAnimation animation;
    final int critCount;
    final int damage;

    CriticalHeadAnimationListener(BossBattleActivity activity, ImageView view, AlphaAnimation animation, int critCount, int damage)
    {
        this.activity=activity;
        this.view=view;
        this.animation=animation;
        this.critCount=critCount;
        this.damage=damage;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The Handler uses the current thread's looper, so the runnable runs on that thread only
        // after onAnimationEnd has returned.
        Handler handler=new Handler();
        handler.post(new CriticalTextRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}

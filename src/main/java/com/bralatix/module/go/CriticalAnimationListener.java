/*
 * Drives the critical-hit text of BossBattleActivity around one animation. The text view is made
 * visible when the animation starts, and when the animation ends a HideCriticalTask hides it again
 * after a background wait. The activity field is package-visible so that HideCriticalTask can
 * reach the text view through this listener.
 */
package com.bralatix.module.go;

import android.view.View;
import android.view.animation.Animation;

/**
 * BossBattleActivity
 */
final class CriticalAnimationListener implements Animation.AnimationListener
{
    final BossBattleActivity activity;

    CriticalAnimationListener(BossBattleActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // 显示暴击文字
        activity.tvBattleBossCritical.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // 停200毫秒后隐藏
        new HideCriticalTask(this).execute();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}

/*
 * Second step of a critical hit, posted by CriticalHeadAnimationListener once its animation ends.
 * It removes the temporary view from rlAnimation and plays the head animation. When there was more
 * than one critical, it also floats a multiplier text over the boss head.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;
import com.ufreedom.uikit.FloatingText;

/**
 * BossBattleActivity
 * 显示爆击效果
 */
final class CriticalTextRunnable implements Runnable
{
    private CriticalHeadAnimationListener parent;

    CriticalTextRunnable(CriticalHeadAnimationListener parent)
    {
        this.parent=parent;
    }

    @Override
    public void run()
    {
        // 移除动画视图
        parent.activity.rlAnimation.removeView(parent.view);
        // 头像动画
        parent.activity.ivBattleBossHead.startAnimation(parent.animation);


        // A count of 1 shows no text; with critCount 3 the text is the crite string followed by "!
        // X3".
        if (parent.critCount > 1) {
            // 暴击倍数的浮动文字
            FloatingText.FloatingTextBuilder builder = new FloatingText.FloatingTextBuilder(parent.activity);
            // The 40sp size and the 80dp vertical offset are converted to pixels before they go to
            // the builder.
            FloatingText tip = builder
                    .textSize(DisplayUtil.spToPx(40f))
                    .textColor(parent.damage)
                    .offsetY(DisplayUtil.dpToPx(80f))
                    .textContent(parent.activity.getString(R.string.crite) + "! X" + parent.critCount)
                    .build();
            // The text is attached to the window first and then animated, with the boss head view
            // as the anchor.
            tip.attach2Window();
            tip.startFloatingAnimation(parent.activity.ivBattleBossHead);
        }
    }
}

package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;
import com.ufreedom.uikit.b_2;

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


        // A multiplier of 1 or less plays only the head animation, with no floating text.
        if (parent.critCount > 1) {
            // 暴击倍数的浮动文字
            b_2.a_2 builder = new b_2.a_2(parent.activity);
            b_2 tip = builder
                    .c(DisplayUtil.spToPx(40f))
                    .b(parent.damage)
                    .a(DisplayUtil.dpToPx(80f))
                    .a(parent.activity.getString(R.string.crite) + "! X" + parent.critCount)
                    .g();
            tip.a();
            tip.a(parent.activity.ivBattleBossHead);
        }
    }
}

/*
 * Third step of the boss page walkthrough, reached from the lock step. When its guide is
 * dismissed, it shows the shake-state guide and hands itself to the safe step, which reaches the
 * activity through this previousStep field.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * BOSS晃动状态引导
 */
final class BossShakeGuideListener implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {

    final BossLockGuideListener previousStep;

    BossShakeGuideListener(BossLockGuideListener previousStep) {
        this.previousStep = previousStep;
    }

    @Override
    public void onDismiss() {
        ViewHelper.showGuide(previousStep.parentStep.activity, previousStep.parentStep.activity.mTvGameBoosShake, 2, 48, previousStep.parentStep.activity.getString(R.string.game_boss_shake_guide), new BossSafeGuideListener(BossShakeGuideListener.this));
    }
}

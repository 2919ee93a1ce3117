/*
 * Second step of the boss page walkthrough. When the previous guide is dismissed, it points a
 * guide at the lock text view and chains the shake step to run when that guide is dismissed.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * BOSS锁定状态引导
 */
final class BossLockGuideListener implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {

    final GameBossInGuideRunnable parentStep;

    BossLockGuideListener(GameBossInGuideRunnable parentStep) {
        this.parentStep = parentStep;
    }

    @Override
    public void onDismiss() {
        ViewHelper.showGuide(parentStep.activity, parentStep.activity.mTvGameBoosLock, 2, 16, parentStep.activity.getString(R.string.game_boss_lock_guide), new BossShakeGuideListener(BossLockGuideListener.this));
    }
}

/*
 * First step of the boss page walkthrough. Run shows a guide on the relic state text and passes
 * itself to the lock step, which reaches the activity through the activity field.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * BOSS攻占状态引导
 */
final class GameBossInGuideRunnable implements Runnable {

    final GameBossInActivity activity;

    GameBossInGuideRunnable(GameBossInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewHelper.showGuide(activity, activity.mTvGameRelicState, 4, 48, activity.getString(R.string.game_boss_in_state_guide), new BossLockGuideListener(GameBossInGuideRunnable.this));
    }
}

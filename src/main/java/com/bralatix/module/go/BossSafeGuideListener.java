/*
 * Last step of the boss page walkthrough. When the shake guide is dismissed, it shows the
 * safe-state guide through showGuideSimple, which gets no further listener, so the chain of guides
 * ends here.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * BOSS安全状态引导
 */
final class BossSafeGuideListener implements com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener {

    private BossShakeGuideListener previousStep;

    BossSafeGuideListener(BossShakeGuideListener previousStep) {
        this.previousStep = previousStep;
    }

    @Override
    public void onDismiss() {
        ViewHelper.showGuideSimple(previousStep.previousStep.parentStep.activity, previousStep.previousStep.parentStep.activity.mTvGameBoosSafe, 2, 48, previousStep.previousStep.parentStep.activity.getString(R.string.game_boss_safe_guide));
    }
}

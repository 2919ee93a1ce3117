/*
 * Runnable that, when run, shows the attack guide on the activity's fire button with the
 * attack-guide string and an EmptyGuideCallback as the guide callback.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class AttackGuideTask implements Runnable {
    private AttackEngineActivity activity;

    AttackGuideTask(AttackEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewHelper.showGuide(activity, activity.mBtGameEngineFire,
                2, 48, activity.getString(R.string.game_attack_guide),
                new EmptyGuideCallback());
    }
}

/*
 * When run, shows a simple guide anchored to the activity's engine input button with Gravity.TOP,
 * using the game_update_enginge_guide string as its text.
 */
package com.bralatix.module.go;

import android.view.Gravity;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class ShowEngineGuideRunnable implements Runnable {
    private UpdateEngineActivity activity;

    ShowEngineGuideRunnable(UpdateEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewHelper.showGuideSimple(activity, activity.mBtGameEngineInput, 2, Gravity.TOP, activity.getString(R.string.game_update_enginge_guide));
    }
}

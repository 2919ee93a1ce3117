/*
 * Shows the base upgrade guide text anchored on the activity's level text view, passing 4 and 16
 * unchanged to ViewHelper.showGuideSimple.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class BaseUpdateGuideRunnable implements Runnable {
    private BaseUpdateActivity activity;

    BaseUpdateGuideRunnable(BaseUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewHelper.showGuideSimple(activity, activity.mTvBaseUpdateLevel, 4, 16, activity.getString(R.string.game_base_update_guide));
    }
}

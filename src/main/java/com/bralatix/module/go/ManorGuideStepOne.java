/*
 * Starts the manor guide chain when run, showing the camp-name guide and passing itself to step
 * two so later steps can reach the activity.
 */
package com.bralatix.module.go;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class ManorGuideStepOne implements Runnable {

    final ManorActivity activity;

    ManorGuideStepOne(ManorActivity game) {
        this.activity = game;
    }

    @Override
    public void run() {
        ViewHelper.showGuide(activity, activity.mTvManorCampName, 4, 16, activity.getString(R.string.game_manor_update), new ManorGuideStepTwo(this));
    }
}

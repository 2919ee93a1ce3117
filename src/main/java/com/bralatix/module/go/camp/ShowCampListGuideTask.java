/*
 * Shows the first onboarding guide over the first list row of SearchCampActivity. It then chains
 * the create-camp guide through CreateCampGuideCallback, which reaches the activity through this
 * task's field.
 */
package com.bralatix.module.go.camp;

import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

/**
 * 弹出教学界面
 */
final class ShowCampListGuideTask implements Runnable {

    final SearchCampActivity activity;

    ShowCampListGuideTask(SearchCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewHelper.showGuide(activity, activity.adapter.firstItemView, 4, 48,
                activity.getString(R.string.game_camp_list), new CreateCampGuideCallback(this));
    }
}

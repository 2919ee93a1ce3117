/*
 * Switches the rank list to view mode 1, recolours the two tab labels and redraws the list.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.ble.R;

final class ExperienceTabClickListener implements View.OnClickListener {
    private GameMapActivity activity;

    ExperienceTabClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.rankAdapter.setViewMode(1);
        // The manor label turns dark blue and the experience label light gray, the reverse of the
        // colours set for mode 0.
        activity.rankListHolder.mTvGameMapManorLand.setTextColor(activity
                .getResources().getColor(R.color.game_dark_blue));
        activity.rankListHolder.mTvGameMapExperience
                .setTextColor(activity.getResources().getColor(
                        R.color.game_light_gray));
        activity.rankAdapter.notifyDataSetChanged();
    }
}

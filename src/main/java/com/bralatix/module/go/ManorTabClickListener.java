/*
 * Switches the rank list to view mode 0, which RefreshListener reloads through loadGameConfig,
 * then recolours both tab labels and redraws the list.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.ble.R;

final class ManorTabClickListener implements View.OnClickListener {
    private GameMapActivity activity;

    ManorTabClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.rankAdapter.setViewMode(0);
        // The manor label turns light gray and the experience label dark blue, the reverse of mode
        // 1.
        activity.rankListHolder.mTvGameMapManorLand.setTextColor(activity
                .getResources().getColor(R.color.game_light_gray));
        activity.rankListHolder.mTvGameMapExperience
                .setTextColor(activity.getResources()
                        .getColor(R.color.game_dark_blue));
        activity.rankAdapter.notifyDataSetChanged();
    }
}

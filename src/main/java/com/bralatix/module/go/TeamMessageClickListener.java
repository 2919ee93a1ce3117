/*
 * Selects the team message tab by passing its label view and tab index 1 to the activity's
 * selectMessageTab.
 */
package com.bralatix.module.go;

import android.view.View;

final class TeamMessageClickListener implements View.OnClickListener {
    private GameMapActivity activity;

    TeamMessageClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectMessageTab(activity.messageViewHolder.mTvGameMapMessageTeam, 1);
    }
}

/*
 * Selects the player message tab by passing its label view and tab index 2 to the activity's
 * selectMessageTab.
 */
package com.bralatix.module.go;

import android.view.View;

final class PlayerMessageClickListener implements View.OnClickListener {
    private GameMapActivity activity;

    PlayerMessageClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectMessageTab(activity.messageViewHolder.mTvGameMapMessagePlayer, 2);
    }
}

/*
 * Selects the manor message tab by passing its label view and tab index 0 to the activity's
 * selectMessageTab.
 */
package com.bralatix.module.go;

import android.view.View;

final class ManorMessageClickListener implements View.OnClickListener {
    private GameMapActivity activity;

    ManorMessageClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectMessageTab(activity.messageViewHolder.mTvGameMapMessageManor, 0);
    }
}

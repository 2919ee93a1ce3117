/*
 * Selects the system message tab by passing its label view and tab index 3 to the activity's
 * selectMessageTab.
 */
package com.bralatix.module.go;

import android.view.View;

final class SystemMessageClickListener implements View.OnClickListener {
    private GameMapActivity activity;

    SystemMessageClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.selectMessageTab(activity.messageViewHolder.mTvGameMapMessageSystem, 3);
    }
}

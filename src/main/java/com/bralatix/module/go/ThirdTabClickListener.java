/*
 * Switches the rank list to view mode 2 and redraws it, without recolouring the tab labels as the
 * mode 0 and 1 listeners do.
 */
package com.bralatix.module.go;

import android.view.View;

final class ThirdTabClickListener implements View.OnClickListener {
    private GameMapActivity activity;

    ThirdTabClickListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.rankAdapter.setViewMode(2);
        activity.rankAdapter.notifyDataSetChanged();
    }
}

/*
 * On a swipe refresh, reloads the data for the rank adapter's current view mode, then starts the
 * one-second delay that ends the spinner.
 */
package com.bralatix.module.go;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GameMapActivity activity;

    RefreshListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Mode 0 reloads through loadGameConfig, 1 through loadMissionState and 2 through
        // loadSystemNotices; any other mode reloads nothing but still ends the spinner.
        switch (activity.rankAdapter.getViewMode()) {
            case 0:
                activity.loadGameConfig();
                break;
            case 1:
                activity.loadMissionState();
                break;
            case 2:
                activity.loadSystemNotices();
                break;
        }
        new Thread(new RefreshDelayRunnable(this)).start();
    }
}

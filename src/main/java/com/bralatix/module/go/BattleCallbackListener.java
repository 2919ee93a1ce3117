/*
 * When a guide dialog finishes, asks the map fragment to show a new gift or lottery, and does
 * nothing if GamerActivity's mapFragment is still null.
 */
package com.bralatix.module.go;

import com.bralatix.module.go.Battle.GuideDialog;

final class BattleCallbackListener implements GuideDialog.Listener {

    private GamerActivity activity;

    BattleCallbackListener(GamerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.mapFragment != null) {
            activity.mapFragment.showNewGiftOrLottery();
        }
    }
}

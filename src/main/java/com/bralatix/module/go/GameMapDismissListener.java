/*
 * When the dialog it is attached to closes, this restarts the fragment's shake detection, but only
 * while the user's lottery status equals 0.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class GameMapDismissListener implements DialogInterface.OnDismissListener {
    private GameMapFragment fragment;

    GameMapDismissListener(GameMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (fragment.userData.getUserLotteryStatus() == 0) {
            fragment.startShakeDetection();
        }
    }
}

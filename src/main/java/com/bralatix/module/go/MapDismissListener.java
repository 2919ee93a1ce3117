/*
 * Dismiss listener that forwards every dismissal to the map activity's onPopupDismissed; it
 * ignores which dialog was dismissed.
 */
package com.bralatix.module.go;

import android.content.DialogInterface;

final class MapDismissListener implements DialogInterface.OnDismissListener {
    private GameMapActivity activity;

    MapDismissListener(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.onPopupDismissed();
    }
}

/*
 * Removes every player marker from the map, skipping null entries, then empties the activity's
 * player marker list so it can be refilled.
 */
package com.bralatix.module.go;

final class ClearMarkersTask implements Runnable {
    private GameMapActivity activity;

    ClearMarkersTask(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        for (int i = 0; i < activity.playerMarkers.size(); i++) {
            if (activity.playerMarkers.get(i) != null) {
                activity.playerMarkers.get(i).remove();
            }
        }
        activity.playerMarkers.clear();
    }
}

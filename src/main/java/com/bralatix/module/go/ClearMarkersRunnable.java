/*
 * Takes every player marker off the map and then empties the fragment's playerMarkers list.
 */
package com.bralatix.module.go;

/**
 * 清除标记点
 */
final class ClearMarkersRunnable implements Runnable {

    /**
     * 地图页
     */
    private GameMapFragment mapFragment;

    /**
     * 清除标记点
     *
     * @param mapFragment 地图页
     */
    ClearMarkersRunnable(GameMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void run() {
        for (int i = 0; i < mapFragment.playerMarkers.size(); i++) {
            // Null slots are skipped here, but the clear below still drops them from the list.
            if (mapFragment.playerMarkers.get(i) != null) {
                mapFragment.playerMarkers.get(i).remove();
            }
        }
        mapFragment.playerMarkers.clear();
    }
}

/*
 * Swaps the boss marker icons between observatorySmallIcon and observatoryIcon as the map zoom
 * crosses 16, and does nothing until both icons are set.
 */
package com.bralatix.module.go;

final class MapZoomIconUpdater implements Runnable {
    private GameMapActivity activity;

    MapZoomIconUpdater(GameMapActivity gameMapActivity) {
        this.activity = gameMapActivity;
    }

    @Override
    public final void run() {
        if (this.activity.observatorySmallIcon != null && this.activity.observatoryIcon != null) {
            float zoom = this.activity.baiduMap.getMapStatus().zoom;
            // flag[0] records that small icons are showing, so icons change only when the
            // threshold is crossed. Zoom 15 sets small icons and the flag, 15.5 then does nothing,
            // and 17 sets large icons and clears the flag; a zoom of exactly 16 counts as small.
            if (zoom <= 16.0F && !this.activity.flag[0]) {
                for (int i = 0; i < this.activity.bossMarkers.size(); ++i) {
                    this.activity.bossMarkers.get(i).setIcon(this.activity.observatorySmallIcon);
                }

                this.activity.flag[0] = true;
            } else if (zoom > 16.0F && this.activity.flag[0]) {
                for (int i = 0; i < this.activity.bossMarkers.size(); ++i) {
                    this.activity.bossMarkers.get(i).setIcon(this.activity.observatoryIcon);
                }

                this.activity.flag[0] = false;
            }

        }
    }
}

/*
 * Walks the activity's material markers and measures each one's distance from the current
 * position. Markers farther than twice the scan range are removed from the map and the list.
 * Markers closer than the scan range are counted, and the count is stored in bossRequestCount.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

final class MarkerPruneRunnable implements Runnable {
    private GameMapActivity activity;

    MarkerPruneRunnable(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This locks on the runnable instance, so it only keeps concurrent runs of this same
        // object apart.
        synchronized (this) {
            int count = 0;
            LatLng p;
            int number = activity.materialMarkers.size();
            for (int i = 0; i < number; i++) {
                Marker m = activity.materialMarkers.get(i);
                p = m.getPosition();
                // scanRange << 1 doubles the range, so scan range 500 removes markers beyond 1000
                // m; markers between 500 and 1000 m are kept but not counted.
                if (DistanceUtil.getDistance(activity.currentLatLng, p) > (activity.userData.getScanRange() << 1)) {
                    m.remove();
                    activity.materialMarkers.remove(i);
                    // The index and bound step back after a removal, so the element shifted into
                    // slot i is still checked.
                    i--;
                    number--;
                } else if (DistanceUtil.getDistance(activity.currentLatLng, p) < activity.userData.getScanRange()) {
                    count++;
                }
            }
            activity.bossRequestCount = count;
        }
    }
}

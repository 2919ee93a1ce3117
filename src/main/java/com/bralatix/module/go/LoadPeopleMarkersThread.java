/*
 * On a background thread, empties the player marker list and starts an avatar image load for each
 * nearby person. Each load gets a PeopleMarkerImageListener holding that person's position and
 * list index, which adds the marker when the load ends.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.Play.NearbyPeople;

final class LoadPeopleMarkersThread extends Thread {
    final GameMapActivity activity;

    LoadPeopleMarkersThread(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PeopleMarkerImageListener listener;
        // This clears the list only; markers already on the map are not removed here.
        activity.playerMarkers.clear();
        // Any exception stops the loop silently, so the people after it get no marker.
        try {
            for (int i = 0; i < activity.nearbyPeople.size(); i++) {
                NearbyPeople nb = activity.nearbyPeople.get(i);
                LatLng latLng = new LatLng(nb.getLatitude(), nb.getLongitude());
                listener = new PeopleMarkerImageListener(this, latLng, i);
                activity.app.mImageLoader.loadImage(nb.getAvatar(), activity.app.options, listener);
            }
        } catch (Exception e) {
        }
    }
}

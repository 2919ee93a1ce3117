/*
 * Runs on a background thread. It clears the fragment's player marker list and starts one avatar
 * image load per nearby person. Each load gets a PeopleMarkerImageListener2 carrying that person's
 * position and list index, and the listener adds the marker whether the image loads or fails. Any
 * exception in the loop silently stops the remaining loads.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.Play.NearbyPeople;

/**
 * 加载标记点
 */
final class LoadPeopleMarkersThread2 extends Thread {
    /**
     * 地图页
     */
    final GameMapFragment mapFragment;

    /**
     * 加载标记点
     *
     * @param mapFragment 地图页
     */
    LoadPeopleMarkersThread2(GameMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void run() {
        mapFragment.playerMarkers.clear();
        try {
            for (int i = 0; i < mapFragment.nearbyPeople.size(); i++) {
                final NearbyPeople nearbyPeopleData = mapFragment.nearbyPeople.get(i);
                final LatLng mapTouchLatLng = new LatLng(nearbyPeopleData.getLatitude(), nearbyPeopleData.getLongitude());
                // The index i is passed along so each marker's extra info points back to its entry
                // in nearbyPeople.
                mapFragment.imageLoader.loadImage(nearbyPeopleData.getAvatar(), mapFragment.options, new PeopleMarkerImageListener2(this, mapTouchLatLng, i));
            }
        } catch (Exception ignored) {

        }
    }

}

/*
 * Builds the nearby-people markers on a background thread. It empties the fragment's marker list,
 * converts each user's position with CoordinateUtils, adds a marker with the shared icon and tags
 * it with the user's id. The pass takes the firstFix flag and restores it when done. If the flag
 * is already taken, a toast is posted instead. Either way, the progress dialog is closed on the UI
 * thread.
 */
package com.bralatix.module.NewCars;

import android.os.Bundle;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.Play.NearbyPeople;

import java.util.Iterator;

final class LoadMarkersThread extends Thread {
    final CarMapFragment fragment;

    LoadMarkersThread(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // firstFix also guards against overlapping marker updates
        if (this.fragment.firstFix) {
            this.fragment.firstFix = false;

            this.fragment.markers.clear();
            Iterator iterator = this.fragment.nearbyUsers.iterator();

            while (iterator.hasNext()) {
                NearbyPeople person = (NearbyPeople) iterator.next();
                LatLng latLng = new LatLng(person.getLatitude(), person.getLongitude());
                LatLng baiduLatLng = CoordinateUtils.toBaiduCoordinate(latLng);
                // With no icon set, no user gets a marker and the list stays empty.
                if (this.fragment.nearPeopleIcon != null) {
                    MarkerOptions options = (new MarkerOptions()).position(baiduLatLng).icon(this.fragment.nearPeopleIcon);
                    Marker marker = (Marker) this.fragment.baiduMap.addOverlay(options);
                    Bundle extras = new Bundle();
                    extras.putString("userId", person.getUserId());
                    // MarkerClickListener reads this "userId" extra to open the popup for the
                    // tapped user.
                    marker.setExtraInfo(extras);
                    this.fragment.markers.add(marker);
                }
            }

            this.fragment.firstFix = true;
        } else {
            this.fragment.getActivity().runOnUiThread(new LoadMarkersToastTask(this));
        }

        this.fragment.getActivity().runOnUiThread(new LoadMarkersDismissTask(this));
    }
}

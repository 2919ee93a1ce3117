/*
 * Prunes and counts the fragment's material markers by their distance from the user while holding
 * the activity's monitor, and stores the nearby count in spawnAttempts.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

final class MarkerRangeUpdater implements Runnable{

	private GameMapFragment mapFragment;

	MarkerRangeUpdater(GameMapFragment fragment) {
		mapFragment = fragment;
	}

	@Override
	public void run() {
		synchronized (mapFragment.getActivity()) {
			int nearbyMarkerCount = 0;

			int markerNumber = mapFragment.materialMarkers.size();
			for (int i = 0; i < markerNumber; i ++) {

				Marker marker = mapFragment.materialMarkers.get(i);
				LatLng position = marker.getPosition();
				//若marker范围大于两倍视距, 从内存中移除这些距离很远的marker
				if (DistanceUtil.getDistance(mapFragment.userLatLng, position) > mapFragment.userData.getScanRange()*2) {
					marker.remove();
					mapFragment.materialMarkers.remove(i);
					// Stepping i and the bound back keeps the element that shifts into slot i from
					// being skipped.
					i --;
					markerNumber --;
				} else if (DistanceUtil.getDistance(mapFragment.userLatLng, position) < mapFragment.userData.getScanRange()) {
					nearbyMarkerCount ++;
				}

			}
			mapFragment.spawnAttempts = nearbyMarkerCount;
		}
	}
}

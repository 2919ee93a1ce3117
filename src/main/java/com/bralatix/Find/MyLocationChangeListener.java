/*
 * Takes a fix from the map's my-location layer. It stores the coordinates on the fragment, adds a
 * current-location marker, switches the layer off so no more fixes arrive until something turns it
 * on again, and hands the position to the host activity.
 */
package com.bralatix.Find;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

final class MyLocationChangeListener implements GoogleMap.OnMyLocationChangeListener{

	private NearbyMapFragment2 fragment;
	
	MyLocationChangeListener(NearbyMapFragment2 fragment){
		this.fragment=fragment;
	}
	
	@Override
	public final void onMyLocationChange(Location location) {
		fragment.latitude = location
				.getLatitude();
		fragment.longitude = location
				.getLongitude();
		fragment.addCurrentLocationMarker();
		fragment.map.setMyLocationEnabled(false);
		fragment.activity.setLocation(location.getLatitude(), location.getLongitude());
	}

}

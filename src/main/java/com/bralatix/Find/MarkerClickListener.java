/*
 * Routes map marker taps to a popup, using the Bundle that the fragment stores in markerBundles
 * for each marker id. Type 1 is a person: the marker switches to the pressed people icon and the
 * stored profile fields go to showPeoplePopup. Every other type is treated as a task and the whole
 * bundle goes to showTaskPopup.
 */
package com.bralatix.Find;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.bralatix.ble.R;

final class MarkerClickListener implements GoogleMap.OnMarkerClickListener  {
    
	private NearbyMapFragment2 fragment;
	
	MarkerClickListener(NearbyMapFragment2 fragment){
		this.fragment=fragment;
	}
	
	@Override
	public final boolean onMarkerClick(Marker marker) {
		Bundle bundle = fragment.markerBundles.get(marker.getId());
		if (bundle != null) {
		    if (1 == bundle.getInt("type")) {
		    	marker.setIcon(BitmapDescriptorFactory
		    			.fromResource(R.drawable.near_people_press));
		    	String headPath = bundle.getString("headPath");
		    	String name = bundle.getString("name");
		    	String distance = bundle.getString("distance");
		    	String userId = bundle.getString("userId");
		    	int age = bundle.getInt("age");
		    	bundle.getInt("sex");
		    	NearbyMapFragment2.showPeoplePopup(fragment, headPath, name, distance, userId,
		    			marker, age, bundle.getString("lasttime"));
		    } else {
		    	marker.setIcon(BitmapDescriptorFactory
		    			.fromResource(R.drawable.near_task_press));
		    	NearbyMapFragment2.showTaskPopup(fragment, marker, bundle);
		    }
		}
		// Returning true consumes the tap, so the map neither centers on the marker nor opens its
		// default info window, even for markers with no stored bundle, such as the
		// current-location marker.
		return true;
	}

}

/*
 * Handles taps on map markers using the Bundle the activity stored for each marker id in
 * markerBundles. A "type" of 1 gives the marker the pressed people icon and opens the people
 * popup. Any other type gives it the pressed task icon and opens the task popup.
 * PeopleMarkerDismissListener and TaskMarkerDismissListener set the matching unpressed icons.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.bralatix.ble.R;

final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
    private NearbyActivityWithGoogle activity;

    MarkerClickListener(NearbyActivityWithGoogle activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // A marker with no stored Bundle is left unchanged, but the tap is still consumed.
        Bundle data = activity.markerBundles.get(marker.getId());
        if (data != null) {
            if (1 == data.getInt("type")) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_people_press));
                String name = data.getString("name");
                String distance = data.getString("distance");
                NearbyActivityWithGoogle.showPeoplePopup(activity, data.getString("headPath"), name, distance, data.getString("userId"), marker);
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_task_press));
                String taskName = data.getString("taskName");
                String description = data.getString("description");
                String taskId = data.getString("taskId");
                NearbyActivityWithGoogle.showTaskPopup(activity, taskName, marker, data);
            }
        }
        // Returning true tells the Google Maps SDK the tap was handled, so its default behaviour
        // (centring the camera, showing an info window) does not run.
        return true;
    }
}

/*
 * Handles marker clicks on the NearbyActivity map. The clicked marker switches to a pressed icon,
 * and the matching popup opens, with the marker's extra-info bundle telling a person from a task
 * and supplying the popup's fields.
 */
package com.bralatix.Play;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

final class NearbyMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    private NearbyActivity activity;

    NearbyMarkerClickListener(NearbyActivity nearbyActivity) {
        this.activity = nearbyActivity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        Bundle bundle = marker.getExtraInfo();
        // Markers without extra info change nothing, but the click is still consumed.
        if (bundle != null) {
            // Type 1 marks a person, anything else a task
            if (1 == bundle.getInt("type")) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_people_press));
                NearbyActivity.showPeoplePopup(this.activity, bundle.getString("headPath"), 
                                                          bundle.getString("name"), 
                                                          bundle.getString("distance"), 
                                                          bundle.getString("userId"), marker);
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_task_press));
                String taskName = bundle.getString("taskName");
                bundle.getString("description");
                bundle.getString("taskId");
                // The whole bundle goes to showTaskPopup, so any further task fields travel with
                // it.
                NearbyActivity.showTaskPopup(this.activity, taskName, marker,
                                                          bundle);
            }
        }
        // Returning true marks every marker click as handled by this listener.
        return true;
    }
}

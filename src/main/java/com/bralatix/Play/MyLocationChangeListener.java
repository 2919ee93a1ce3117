/*
 * Reacts to each Google map my-location fix for a NearbyMapFragment. It writes latitude, longitude
 * and latLng into the fragment, animates the camera to the fix at zoom 10, and reports the
 * coordinates to the host activity. The fragment's firstLocation flag picks a one-time path that
 * also hides mapLayout and clears the map before the first move.
 */
package com.bralatix.Play;

import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationChangeListener implements GoogleMap.OnMyLocationChangeListener
{
    private NearbyMapFragment fragment;

    MyLocationChangeListener(NearbyMapFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onMyLocationChange(Location location)
    {
        fragment.latitude = location.getLatitude();
        fragment.longitude = location.getLongitude();
        if (fragment.firstLocation)
        {
            fragment.mapLayout.setVisibility(View.INVISIBLE);
            fragment.latLng = new LatLng(fragment.latitude, fragment.longitude);
            LatLng temp = fragment.latLng;
            // clear() removes every marker already on the map, including any that
            // showNearbyMarkers added before this first fix.
            fragment.map.clear();
            Point localPoint = new Point();
            localPoint.x = (fragment.getResources().getDisplayMetrics().widthPixels / 2);
            localPoint.y = (fragment.getResources().getDisplayMetrics().heightPixels / 2);
            CameraPosition position = new CameraPosition.Builder().target(temp).zoom(10.0f).build();
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            fragment.map.animateCamera(update);
            // Later fixes take the else branch, which only recenters, so the camera follows every
            // fix at zoom 10.
            fragment.firstLocation = false;
        }
        else
        {
            fragment.latLng = new LatLng(fragment.latitude, fragment.longitude);
            CameraPosition position = new CameraPosition.Builder().target(fragment.latLng).zoom(10.0F).build();
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
            fragment.map.animateCamera(update);
        }
        fragment.activity.reportLocation(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
    }
}

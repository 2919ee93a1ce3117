/*
 * Handles taps on Google map markers of a NearbyMapFragment: it looks up the userId bundle that
 * showNearbyMarkers stored under the marker's id, switches the marker to the pressed icon and asks
 * the fragment to show that person's popup.
 */
package com.bralatix.Play;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.bralatix.ble.R;

final class MarkerClickListener implements GoogleMap.OnMarkerClickListener
{
    private NearbyMapFragment fragment;

    MarkerClickListener(NearbyMapFragment fragment)
    {
        this.fragment = fragment;
    }

    public final boolean onMarkerClick(Marker marker)
    {
        Bundle bundle = fragment.markerBundles.get(marker.getId());
        if (bundle != null)
        {
            BitmapDescriptor pressed = BitmapDescriptorFactory.fromResource(R.drawable.near_people_press);
            marker.setIcon(pressed);
            String uId = bundle.getString("userId");
            fragment.showPopupForMarker(uId, marker);
        }
        // Returning true consumes every tap, including taps on markers that have no bundle, so the
        // map never runs its default camera move or info window.
        return true;
    }
}

/*
 * Google Maps my-location callback that ignores every location change, since its body is empty.
 */
package com.bralatix.Recordroute;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

final class MyLocationChangeListener implements GoogleMap.OnMyLocationChangeListener {

    @Override
    public void onMyLocationChange(Location location) {
    }
}

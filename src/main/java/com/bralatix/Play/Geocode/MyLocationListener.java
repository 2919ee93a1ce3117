/*
 * Forwards each my-location fix reported by the Google map to the activity's showMyLocation as a
 * latitude and longitude pair, the same entry point that GeoCodeHandler2 uses.
 */
package com.bralatix.Play.Geocode;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

final class MyLocationListener implements GoogleMap.OnMyLocationChangeListener {

    private GeoCodeGoogleActivity activity;

    MyLocationListener(GeoCodeGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMyLocationChange(Location location) {
        activity.showMyLocation(location.getLatitude(), location.getLongitude());
    }

}

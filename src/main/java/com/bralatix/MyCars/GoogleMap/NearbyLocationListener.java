/*
 * Forwards every my-location update from the Google map to the nearby screen, passing only
 * latitude and longitude to moveToLocation.
 */
package com.bralatix.MyCars.GoogleMap;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

final class NearbyLocationListener implements GoogleMap.OnMyLocationChangeListener
{
    private NearbyActivityWithGoogle activity;

    NearbyLocationListener(NearbyActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onMyLocationChange(Location location)
    {
        NearbyActivityWithGoogle.moveToLocation(this.activity, location.getLatitude(), location.getLongitude());
    }
}

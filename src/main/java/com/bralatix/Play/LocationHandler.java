/*
 * Receives location messages for a NearbyFragment. It stores the reported latitude and longitude
 * on the fragment, reports a converted coordinate to the fragment's activity, and redraws the
 * fragment's location marker.
 */
package com.bralatix.Play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;

final class LocationHandler extends Handler {
    private NearbyFragment nearbyFragment;

    LocationHandler(NearbyFragment owner) {
        this.nearbyFragment = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // 343 carries a location fix in its data bundle
            case 343:
                Bundle b = message.getData();
                if (b != null) {
                	this.nearbyFragment.latitude = b.getDouble("latitude");
                	this.nearbyFragment.longitude = b.getDouble("longitude");
                	// Only the reported copy is converted with toGpsCoordinate. showLocationMarker
                	// draws the unconverted latitude and longitude stored on the fragment.
                	LatLng converted = this.nearbyFragment.coordConverter.toGpsCoordinate(new LatLng(this.nearbyFragment.latitude.doubleValue(),this.nearbyFragment.longitude.doubleValue()));
                	this.nearbyFragment.nearbyActivity.reportLocation(Double.valueOf(converted.latitude), Double.valueOf(converted.longitude));
                	new StringBuilder(String.valueOf(this.nearbyFragment.latitude)).append(" ").append(this.nearbyFragment.longitude);
                	new StringBuilder(String.valueOf(converted.latitude)).append(" ").append(converted.longitude);
                	this.nearbyFragment.showLocationMarker();
                }

                break;
        }
        // Every message reaches the base Handler, including other codes and code 343 without a
        // data bundle.
        super.handleMessage(message);
    }
}

// Stand-in for Google Play services maps (com.google.android.gms.maps.model.MarkerOptions).
package com.google.android.gms.maps.model;

import java.util.List;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** Makes the marker for a map's item list (called by GoogleMap.addMarker). */
    public static Marker create(String id, List<Object> owner, MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("Marker position must be set");
        }
        return new Marker(id, owner, options);
    }
}
